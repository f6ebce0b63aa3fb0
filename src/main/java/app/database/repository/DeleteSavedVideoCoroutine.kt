/*
 * Deletes a saved video's local file if it exists, then deletes its database row by id, and logs
 * any Exception instead of rethrowing it.
 */
package app.database.repository

import android.util.Log
import app.library.SavedVideo
import java.io.File
import repository.DownloadRepository
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase

suspend fun deleteSavedVideoCoroutine(
        deleteVideo: SavedVideo,
        db: DownloadRepository
): Any {
    // Gives Unit on success, or the Int that Log.e returns when an Exception is caught, hence the
    // Any result.
    return try {
        val file = File(deleteVideo.localPath)
        // A missing file gives false, but the row is still deleted.
        val isDeleted =   if (file.exists()) file.delete() else false
        Log.d("SavedVideoRepositoryImp", "deleteSavedVideo: isDeleted:${isDeleted}")
        (db.database as AppDatabase).savedVideoDao().deleteSavedVideo(deleteVideo.id)
        Unit
    }catch (e: Exception){
        e.printStackTrace()
        Log.e("SavedVideoRepositoryImp", "deleteSavedVideo: e:$e")
    }
}
