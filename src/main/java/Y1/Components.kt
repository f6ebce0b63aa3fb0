/*
 * j holds six mutable untyped fields, m_2 holds one shared object, and s copies its vararg
 * arguments into a list when it is built.
 */
package Y1

class j {
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    @JvmField
    var g: Any? = null

    @JvmField
    var h: Any? = null
}

object m_2 {
    @JvmField
    val a = Any()
}

class s(vararg dependencies: Any?) {
    @JvmField
    val dependencies: List<Any?> = dependencies.toList()
}
