/*
 * Returns the SharedPreferences file with a fixed name, opened in private mode for the given
 * context.
 */
package D6

import android.content.Context
import android.content.SharedPreferences

object b_2 {
    @JvmStatic
    fun h(context: Context): SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}
