/*
 * ChildKey and NamedNode compare by content, while SearchKey is not a data class and compares by
 * identity.
 */
package nodes

data class ChildKey(val name: String)

data class NamedNode(val name: ChildKey, val node: Any?)

class SearchKey(@JvmField val key: Any?)

fun interface NodeComparator : Comparator<NamedNode>
