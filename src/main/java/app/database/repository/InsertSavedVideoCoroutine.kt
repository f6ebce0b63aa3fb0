/*
 * Builds a SavedVideoEntity from the name, URL and local path, then inserts it through the
 * AppDatabase DAO.
 */
package app.database.repository

import repository.DownloadRepository
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity

suspend fun insertSavedVideoCoroutine(
        videoName: String,
        videoUrl: String,
        localPath: String,
        dbRef: DownloadRepository
): Long {
    // Returns the DAO's Long result, or -1 when any Exception is caught, including a failed cast.
    return try {
        // Every new entity is built with id 0L.
        val savedVideoEntity = SavedVideoEntity(0L, videoName, videoUrl, localPath)

        (dbRef.database as AppDatabase).savedVideoDao().insertSavedVideo(savedVideoEntity)
    } catch (e: Exception) {
        e.printStackTrace()

        -1
    }
}
