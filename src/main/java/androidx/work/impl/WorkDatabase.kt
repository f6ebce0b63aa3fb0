/*
 * A Room database wrapper: b asserts that no suspending transaction is running, and l runs a query
 * that a cancellation signal can stop.
 */
package androidx.work.impl

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

abstract class WorkDatabase : RoomDatabase() {
    abstract fun u(): WorkSpecDao

    fun b() = assertNotSuspendingTransaction()

    fun l(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor = query(query, signal)
}

class WorkSpecDao(@JvmField val a_5: WorkDatabase)
