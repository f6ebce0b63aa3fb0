/*
 * Turns one-shot realtime database reads into a suspending call and a single-emission flow, which
 * the remote sources build on.
 */
package remote

import android.util.Log
import database.DataSnapshot
import database.DatabaseReference
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/** Reads the node once; a failed read gives null. */
suspend fun DatabaseReference.readSnapshot(): DataSnapshot? = suspendCancellableCoroutine { continuation ->
    get().addOnCompleteListener { task ->
        if (!task.isSuccessful) Log.e("RemoteSource", "read $path failed", task.exception)
        // A failure resumes with null rather than throwing, so callers fall back to defaults.
        continuation.resume(if (task.isSuccessful) task.result else null)
    }
}

fun <T> DatabaseReference.listFlow(type: Class<T>): Flow<List<T>> = flow {
    // Emits one list and completes. Children whose value maps to null are dropped, and a failed
    // read emits an empty list.
    emit(readSnapshot()?.children?.mapNotNull { it.getValue(type) } ?: emptyList())
}
