/*
 * Turns the stream of unread-download counts into UI state held as a StateFlow.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import usecases.GetUnReadMediaDownloadsNumberUseCase

data class UiState(val unReadMediaDownloadsNumber: Int = 0)

class MainViewModel(
    private val getUnReadMediaDownloadsNumberUseCase: GetUnReadMediaDownloadsNumberUseCase
) : ViewModel() {

    /**
     * Starts with a count of 0; upstream stays collected for 5 seconds after the last subscriber
     * leaves, so a configuration change does not restart it.
     */
    val uiState: StateFlow<UiState> = getUnReadMediaDownloadsNumberUseCase()
        .map { UiState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())
}
