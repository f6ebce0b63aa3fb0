package app.download

import android.util.Log
import g0.b_2
import kotlinx.coroutines.flow.FlowCollector

class SessionErrorHandler {
    suspend fun emitFailure(collector: FlowCollector<Any>, error: Throwable) {
        // Errors reach the collector as FailedState values, not as exceptions.
        collector.emit(FailedState(error))
    }

    suspend fun emitLoggedCache(collector: FlowCollector<Any>, error: Throwable) {
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
        // Logs the failure, then emits b_2(true) instead.
        collector.emit(b_2(true))
    }

    // Emits the first entry that differs from the default value, or the default value itself
    suspend fun emitFirstEntry(collector: FlowCollector<Any>, payload: Array<c1.c_2>) {
        val entry = payload.firstOrNull { it != c1.a_2.a } ?: c1.a_2.a
        collector.emit(entry)
    }
}
