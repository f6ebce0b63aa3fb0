/*
 * Copies its vararg dependencies into a list when it is constructed.
 */
package e2

class h_2(vararg dependencies: Any?) {
    @JvmField
    val dependencies: List<Any?> = dependencies.toList()
}
