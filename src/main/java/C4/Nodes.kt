/*
 * A node type with two implementations: an empty singleton whose K is false, whose value is null
 * and whose D and J return itself, and a leaf that carries a value and a second node.
 */
package C4

interface v_2 {
    fun K(): Boolean

    fun getValue(): Any?

    fun D(): v_2

    fun isEmpty(): Boolean

    fun J(priority: v_2): v_2
}

object EmptyNode : v_2 {
    override fun K() = false

    override fun getValue(): Any? = null

    override fun D(): v_2 = this

    override fun isEmpty() = true

    override fun J(priority: v_2): v_2 = this
}

class LeafNode(private val value: Any?, private val priority: v_2 = EmptyNode) : v_2 {
    override fun K() = true

    override fun getValue(): Any? = value

    override fun D(): v_2 = priority

    override fun isEmpty() = false

    /**
     * A new leaf is built each time, so the receiver keeps its old node.
     */
    override fun J(priority: v_2): v_2 = LeafNode(value, priority)
}

abstract class h_2 : v_2 {
    abstract fun b(visitor: Any?, inReverse: Boolean)
}

data class c_2(val key: String) {
    companion object {
        @JvmStatic
        fun b(key: String): c_2 = c_2(key)
    }
}
