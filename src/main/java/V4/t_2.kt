/*
 * When run, completes the task source with null; trySetResult leaves an already completed task
 * unchanged.
 */
package V4

import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource

class t_2(
    @JvmField val context: Context,
    @JvmField val enabled: Boolean,
    @JvmField val source: TaskCompletionSource<Void>
) : Runnable {
    override fun run() {
        source.trySetResult(null)
    }
}
