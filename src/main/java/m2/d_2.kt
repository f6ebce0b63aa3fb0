/*
 * e yields source when it is a v_2, and EmptyNode otherwise; c returns a copy with path replaced.
 */
package m2

import C4.EmptyNode
import C4.c_2
import C4.v_2

class d_2(@JvmField val source: Any?, @JvmField val kind: Int, @JvmField val path: Any?) {
    fun e(): v_2 = (source as? v_2) ?: EmptyNode

    fun c(key: c_2): d_2 = d_2(source, kind, key)
}
