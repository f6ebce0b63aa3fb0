/*
 * b builds a new LeafNode that holds the value and the given node.
 */
package com.bumptech.glide

import C4.LeafNode
import C4.v_2

object f_2 {
    @JvmStatic
    fun b(value: Any?, priority: v_2): v_2 = LeafNode(value, priority)
}
