/*
 * Deletes one visited page by id through the AppDatabase DAO and logs any Exception instead of
 * rethrowing it.
 */
package app.database.repository

import android.util.Log
import visitedpage.VisitedPageRepositoryImpl
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase

suspend fun deleteVisitedPageCoroutine(
        dbRef: VisitedPageRepositoryImpl,
        pageId: Long
): Any {
    // Gives Unit on success, or the Int from Log.e after a caught Exception, so callers get an
    // untyped result.
    return try {
        (dbRef.database as AppDatabase).visitedPageDao().deleteVisitedPage(pageId)
        Unit
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("VisitedPageRepositoryIm", "deleteVisitedPage: $e")
    }
}
