/*
 * Brings file downloads, saved-video rows and the unread-downloads counter in the settings
 * DataStore together behind one object. Its four lateinit fields must all be set before any call.
 * A download flow runs on the injected dispatcher and turns any thrown error into a FailedState
 * instead of failing the collector. The counter methods read and edit a single DataStore key.
 */
package repository

import app.database.repository.deleteSavedVideoCoroutine
import app.database.repository.insertSavedVideoCoroutine
import app.download.DownloadProgressFlow
import app.download.DownloadService
import app.download.FailedState
import app.library.SavedVideo
import app.support.ComponentFactory
import androidx.datastore.preferences.core.edit
import data.UNREAD_MEDIA_DOWNLOADS_NUMBER
import data.settingsDataStore
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase
import elverix.downloadervideo.vymate.vimate.vimate.data.downloader.DownloadState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** Downloads, the saved_video table and the unread-downloads count. */
class DownloadRepository {
    lateinit var database: AppDatabase
    lateinit var downloadService: DownloadService
    lateinit var componentFactory: ComponentFactory
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Looked up on each access from the component factory's context, so componentFactory must be
     * set before any counter call.
     */
    private val dataStore get() = settingsDataStore(componentFactory.context)

    /** Streams [url] (with the page's cookies and referer) into the file [fileName]; a failed request ends in FailedState. */
    fun downloadVideo(url: String, fileName: String, cookies: String?, referer: String?): Flow<DownloadState> =
        flow<DownloadState> {
            // The service call sits inside the flow, so nothing starts until collection. An error
            // from it, or from progress reporting, reaches the catch below.
            emitAll(DownloadProgressFlow(fileName, downloadService.downloadFile(url, cookies, referer)).asFlow())
        }.catch { emit(FailedState(it)) }.flowOn(dispatcher)

    suspend fun saveNewVideo(name: String, url: String, localPath: String): Long =
        insertSavedVideoCoroutine(name, url, localPath, this)

    suspend fun deleteSavedVideo(savedVideo: SavedVideo) = deleteSavedVideoCoroutine(savedVideo, this)

    /**
     * A key that was never stored reads as 0.
     */
    fun getUnReadMediaDownloadsNumber(): Flow<Int> = dataStore.data.map { it[UNREAD_MEDIA_DOWNLOADS_NUMBER] ?: 0 }

    suspend fun setUnReadMediaDownloadsNumber(number: Int) {
        dataStore.edit { it[UNREAD_MEDIA_DOWNLOADS_NUMBER] = number }
    }

    suspend fun increaseUnReadMediaDownloadsNumber() {
        // The read and the write happen in one edit transaction, so concurrent increments are not
        // lost. Starting from an unset key, the first call stores 1.
        dataStore.edit { it[UNREAD_MEDIA_DOWNLOADS_NUMBER] = (it[UNREAD_MEDIA_DOWNLOADS_NUMBER] ?: 0) + 1 }
    }
}
