package http

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Retrofit's platform: Java 8 types are present and callbacks run on the main thread. */
class RuntimePlatform(val hasJava8Types: Boolean) {
    fun defaultCallbackExecutor(): Executor = Executor { Handler(Looper.getMainLooper()).post(it) }

    companion object {
        val current = RuntimePlatform(true)
    }
}
