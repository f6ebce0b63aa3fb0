/*
 * Holds immutable path values and a write map that copies itself on each addition, starting from
 * the shared empty instance d.
 */
package u4

import C4.v_2

data class d_2(val segments: List<Any?>) {
    fun k(child: d_2): d_2 = d_2(segments + child.segments)
}

class a_2(private val writes: Map<d_2, v_2>) {
    @JvmField
    val c: Iterable<Map.Entry<d_2, v_2>> = writes.entries

    /**
     * Adding an existing path replaces its node in the new map. The receiver stays unchanged.
     */
    fun a(path: d_2, node: v_2): a_2 = a_2(writes + (path to node))

    companion object {
        @JvmField
        val d = a_2(emptyMap())
    }
}

class s

class j(@JvmField val provider: Any?, @JvmField val values: Map<*, *>, @JvmField val holder: Any?)
