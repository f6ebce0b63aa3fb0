/*
 * Declares loader interfaces and classes. w_2.c always returns a b_2 with no context that holds
 * the data class.
 */
package x1

import android.content.Context

interface q_2

interface r_2 {
    fun h(w_2: w_2): q_2
}

class w_2 {
    fun c(modelClass: Class<*>, dataClass: Class<*>): q_2 = b_2(null, dataClass)
}

class b_2(@JvmField val context: Context?, @JvmField val source: Any?) : q_2

class m_2(@JvmField val context: Context?, @JvmField val kind: Int) : q_2
