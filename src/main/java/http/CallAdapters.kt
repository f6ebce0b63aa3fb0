package http

import java.util.concurrent.Executor

/** Marks Retrofit's built-in call adapter factories (the real Retrofit adds its own). */
interface CallAdapterFactory

class DefaultCallAdapter(val callbackExecutor: Executor?) : CallAdapterFactory

class FutureCallAdapter : CallAdapterFactory {
    companion object {
        val instance = FutureCallAdapter()
    }
}

/** Retrofit's built-in converters (the real Retrofit adds its own). */
class BuiltInConverter {
    var enabled = false
}

class OptionalConverter {
    companion object {
        val instance = OptionalConverter()
    }
}
