/*
 * Deletes every visited page through the AppDatabase DAO and logs any Exception instead of
 * rethrowing it.
 */
package app.database.repository

import android.util.Log
import visitedpage.VisitedPageRepositoryImpl
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase

suspend fun deleteAllVisitedPageCoroutine(
        dbRef: VisitedPageRepositoryImpl
) {
    // The cast is inside the try, so a database that is not an AppDatabase is only logged.
    try {
        (dbRef.database as AppDatabase).visitedPageDao().deleteAllVisitedPage()
    } catch (e: Exception) {
        Log.e("VisitedPageRepositoryIm", "deleteAllVisitedPage: $e")
        e.printStackTrace()
    }
}
