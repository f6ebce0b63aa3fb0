/*
 * Provides a failing assertion check and a tree of keyed child nodes that renders itself as
 * indented text.
 */
package treeutil

import nodes.ChildKey

object Checks {
    fun check(condition: Boolean) {
        if (!condition) throw AssertionError("hardAssert failed")
    }
}

class TreeNode {
    @JvmField
    val children = HashMap<ChildKey?, TreeNode>()

    @JvmField
    var value: Any? = null

    /**
     * Each level adds one tab. For example, a child under key a prints "a:" and then its own
     * lines, indented by the prefix plus a tab. A null key prints as null.
     */
    fun describe(prefix: String): String {
        val builder = StringBuilder(prefix).append("<value>: ").append(value).append("\n")
        for ((key, child) in children) {
            builder.append(prefix).append(key?.name).append(":\n").append(child.describe("$prefix\t")).append("\n")
        }
        return builder.toString()
    }
}
