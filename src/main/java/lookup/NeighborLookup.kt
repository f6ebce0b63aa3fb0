/*
 * Declares findNeighbor, which takes a comparator, a node and a reverse flag and may return null.
 */
package lookup

import nodes.NamedNode
import nodes.NodeComparator

interface NeighborLookup {
    fun findNeighbor(comparator: NodeComparator, node: NamedNode, reverse: Boolean): NamedNode?
}
