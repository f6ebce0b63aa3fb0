/*
 * r maps null to EmptyNode and any other value to a LeafNode holding that value.
 */
package g1

import C4.EmptyNode
import C4.LeafNode
import C4.v_2

object f_2 {
    @JvmStatic
    fun r(priority: Any?): v_2 = if (priority == null) EmptyNode else LeafNode(priority)
}
