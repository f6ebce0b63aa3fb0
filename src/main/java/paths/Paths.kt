/*
 * A Path is an immutable list of ChildKey segments that addresses nodes in a tree of HashMaps, and
 * subtree walks a Path one front segment at a time.
 */
package paths

import nodes.ChildKey
import nodes.SearchKey

class Path(private val segments: List<ChildKey>) {
    constructor(name: ChildKey) : this(listOf(name))

    fun child(name: ChildKey): Path = Path(segments + name)

    fun front(): ChildKey? = segments.firstOrNull()

    /**
     * Popping an empty path returns the same path unchanged.
     */
    fun popFront(): Path = if (segments.isEmpty()) this else Path(segments.drop(1))

    override fun equals(other: Any?): Boolean = other is Path && other.segments == segments

    override fun hashCode(): Int = segments.hashCode()

    companion object {
        @JvmField
        val EMPTY = Path(emptyList<ChildKey>())
    }
}

class PathTree {
    val values = HashMap<Any?, Any?>()
    val children = HashMap<ChildKey, PathTree>()

    fun subtree(path: Path): PathTree {
        var tree = this
        var rest = path
        while (true) {
            val front = rest.front() ?: return tree
            // Lookups create any missing nodes: calling subtree on path a/b in an empty tree adds
            // nodes a and b, so reading also grows the tree.
            tree = tree.children.getOrPut(front) { PathTree() }
            rest = rest.popFront()
        }
    }

    /**
     * Reads the entry stored under the null key in that subtree.
     */
    fun valuesAt(path: Path): Any? = subtree(path).values[null]

    fun valuesFor(key: SearchKey): Any? = values[key.key]
}

class TreeRoot(@JvmField val root: Any?)
