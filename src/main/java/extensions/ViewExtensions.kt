/*
 * Click listeners that drop repeat taps arriving within one second.
 */
package extensions

import android.content.Context
import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL_MS = 1000L

fun View.setOnSafeClickListener(callback: (View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        // Each listener keeps its own lastClickTime, and ignored taps leave it unchanged. For taps
        // at 0, 400 and 1000 ms, the callback fires at 0 and at 1000.
        if (last != null && now - last < SAFE_CLICK_INTERVAL_MS) return@setOnClickListener
        lastClickTime = now
        callback(view)
    }
}

fun View.setOnClick(action: (Context) -> Unit) = setOnSafeClickListener { action(it.context) }
