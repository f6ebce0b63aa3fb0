/*
 * send returns an already completed Task holding the same Bundle. DEFAULT runs work inline on the
 * calling thread, and the continuation rewraps each result as a completed Task.
 */
package messaging

import android.os.Bundle
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class RpcClient {
    fun send(data: Bundle): Task<Bundle> = Tasks.forResult(data)
}

object TaskExecutors {
    @JvmField
    val DEFAULT = Executor { it.run() }
}

object TaskContinuations {
    @JvmField
    val DEFAULT = SuccessContinuation<Bundle, Bundle> { Tasks.forResult(it) }
}
