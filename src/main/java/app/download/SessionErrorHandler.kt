package app.download

import android.util.Log
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

class SessionErrorHandler {
    suspend fun emitFailure(collector: FlowCollector<Any>, error: Throwable) {
        // Errors reach the collector as FailedState values, not as exceptions.
        collector.emit(FailedState(error))
    }

    suspend fun emitLoggedCache(collector: FlowCollector<Any>, error: Throwable) {
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", error)
        // Logs the failure, then emits empty preferences instead.
        collector.emit(emptyPreferences())
    }

    // Emits the first entry that differs from the default value, or the default value itself
    suspend fun emitFirstEntry(collector: FlowCollector<Any>, payload: Array<c1.c_2>) {
        val entry = payload.firstOrNull { it != c1.a_2.a } ?: c1.a_2.a
        collector.emit(entry)
    }
}
