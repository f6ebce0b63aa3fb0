/*
 * Prints messages through a channel at a fixed log priority under the tag FA; one h0_2 per process
 * holds that logger.
 */
package R2

import android.content.Context
import android.util.Log

class H_2 {
    @JvmField
    val p = Channel(Log.DEBUG)

    class Channel(@JvmField val priority: Int) {
        fun d(message: String) {
            Log.println(priority, "FA", message)
        }
    }
}

class h0_2(@JvmField val k: H_2) {
    companion object {
        private var instance: h0_2? = null

        /**
         * Synchronized, so concurrent first calls create only one instance; the three arguments
         * are not used.
         */
        @JvmStatic
        @Synchronized
        fun a(context: Context?, first: Any?, second: Any?): h0_2 = instance ?: h0_2(H_2()).also { instance = it }

        @JvmStatic
        fun c(logger: H_2?) {
            if (logger == null) throw IllegalStateException("Component not created")
        }
    }
}
