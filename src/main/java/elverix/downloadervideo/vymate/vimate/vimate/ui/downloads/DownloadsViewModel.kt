/*
 * Exposes saved downloads as a paged flow and runs the delete and unread-count actions in
 * viewModelScope. Rows are read 20 per page, mapped from SavedVideoEntity to SavedVideo, and
 * cached so that collectors share the loaded pages.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.database.repository.getSavedVideo
import app.library.SavedVideo
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import usecase.DeleteSavedVideoUseCase
import usecase.GetAllSavedVideosUseCase
import usecase.SetUnReadMediaDownloadsNumberUseCase

class DownloadsViewModel(
    private val getAllSavedVideosUseCase: GetAllSavedVideosUseCase,
    private val deleteSavedVideoUseCase: DeleteSavedVideoUseCase,
    private val setUnReadMediaDownloadsNumberUseCase: SetUnReadMediaDownloadsNumberUseCase
) : ViewModel() {

    // The DAO query orders by id descending, so the newest download comes first.
    val allSavedVideos: Flow<PagingData<SavedVideo>> =
        Pager<Int, SavedVideoEntity>(PagingConfig(pageSize = 20)) {
            // Pager calls this lambda each time it needs a new PagingSource, for example after the
            // previous one is invalidated.
            getAllSavedVideosUseCase.repository.database.savedVideoDao().getAllSavedVideos()
        }.flow
            .map { pagingData -> pagingData.map { it.getSavedVideo() } }
            .cachedIn(viewModelScope)

    fun processAction(action: Action) {
        // Deletion runs on Dispatchers.IO, so the use case's work happens off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            when (action) {
                is Action.OnDeleteVideoClicked -> deleteSavedVideoUseCase(action.savedVideo)
            }
        }
    }

    fun resetUnReadMediaNumber() {
        // This runs on viewModelScope's default main dispatcher and sets the stored unread count
        // to 0.
        viewModelScope.launch { setUnReadMediaDownloadsNumberUseCase(0) }
    }
}
