/*
 * Records visited browser pages and exposes an ad-block flag to the UI. Page data enters through
 * processAction, which hands it to insertNewVisitedPage, and that launches a separate coroutine to
 * save the page and log the returned id. The UI state mirrors the ad-block flow and starts as
 * false until it emits.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import usecase.GetAdsBlockUseCase
import usecase.SaveNewVisitedPageUseCase

class BrowserViewModel(
    private val saveNewVisitedPageUseCase: SaveNewVisitedPageUseCase,
    private val getAdsBlockUseCase: GetAdsBlockUseCase

) : ViewModel() {


    private fun insertNewVisitedPage(title: String?, link: String?) {
        // A null title or link is replaced by a fixed placeholder, so the save use case always
        // receives non-null strings.
        val safeTitle = title?:"title"
        val safeLink = link?:"link"
        // The visit time is taken when the action is handled, not when the insert runs
        val now = LocalDateTime.now()
        viewModelScope.launch {
            val idInserted = saveNewVisitedPageUseCase(safeTitle, safeLink, now)

            Log.d(BrowserViewModelKt.TAG, "insertNewVisitedPage: ID:$idInserted")
        }
    }

    /**
     * The flow is collected only while subscribed and stays active 5000 ms after the last
     * subscriber leaves, so brief gaps keep collection running.
     */
    private val _uiState: StateFlow<UiState> =  getAdsBlockUseCase()
        .map { adsBlock -> UiState(adsBlock) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            UiState(false)
        )

    val uiState: StateFlow<UiState> = _uiState

    /**
     * The save runs in its own viewModelScope coroutine, not as a child of this Job, so joining or
     * cancelling the returned Job does not wait for or stop the insert.
     */
    fun processAction(action: Action): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            when (action) {
                is Action.OnNewPageData -> insertNewVisitedPage(action.title,action.link)
            }
        }
    }
}
