/*
 * Presents three boolean settings to the screen as one UiState and saves changes made there. Three
 * flows read the settings data store through the getter use cases' repository contexts. combine
 * merges their latest values into a UiState, and stateIn holds the result in viewModelScope.
 * processAction is the only write path: each Action edits one preference key. That change reaches
 * uiState only through the data store flows read here, never by setting uiState directly.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.ComponentFactory
import data.ADS_BLOCK
import data.SOUND_ON_DOWNLOAD_COMPLETE
import data.SettingsFlow
import data.VIBRATE_ON_DOWNLOAD_COMPLETE
import data.settingsDataStore
import usecase.GetAdsBlockUseCase
import usecase.GetSoundOnDownloadCompleteUseCase
import usecase.GetVibrateOnDownloadCompleteUseCase
import usecase.SetAdsBlockUseCase
import usecase.SetSoundOnDownloadCompleteUseCase
import usecase.SetVibrateOnDownloadCompleteUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes three download and ad settings as one state and writes changes back. Both reads and
 * writes go to the settings data store through the context held by each use case's repository; the
 * use cases themselves are never called. Each cast throws ClassCastException if contextProvider is
 * not a ComponentFactory.
 */
class SettingsViewModel(
    private val getSoundOnDownloadCompleteUseCase: GetSoundOnDownloadCompleteUseCase,
    private val setSoundOnDownloadCompleteUseCase: SetSoundOnDownloadCompleteUseCase,
    private val getVibrateOnDownloadCompleteUseCase: GetVibrateOnDownloadCompleteUseCase,
    private val setVibrateOnDownloadCompleteUseCase: SetVibrateOnDownloadCompleteUseCase,
    private val getAdsBlockUseCase: GetAdsBlockUseCase,
    private val setAdsBlockUseCase: SetAdsBlockUseCase
) :
    ViewModel() {

    // Each setting is read from the settings data store; the second argument selects the stored value
    private val soundOnDownloadComplete: Flow<Boolean> = SettingsFlow(
        settingsDataStore(
            (getSoundOnDownloadCompleteUseCase.repository.contextProvider as ComponentFactory).context
        ).data,
        2
    )
    /**
     * Like the flow above, this one gets its context from its own getter use case's repository,
     * and only the selector argument differs.
     */
    private val vibrateOnDownloadComplete: Flow<Boolean> = SettingsFlow(
        settingsDataStore(
            (getVibrateOnDownloadCompleteUseCase.repository.contextProvider as ComponentFactory).context
        ).data,
        3
    )
    private val adsBlock: Flow<Boolean> = SettingsFlow(
        settingsDataStore(
            (getAdsBlockUseCase.repository.contextProvider as ComponentFactory).context
        ).data,
        1
    )

    /**
     * combine emits only once all three flows have each produced a value, and the ::UiState
     * arguments follow the order listed. Until then uiState holds UiState() with every field
     * false. WhileSubscribed(5000) keeps the upstream flows running for 5 seconds after the last
     * collector leaves, so a short gap such as a screen rotation does not restart the reads.
     */
    val uiState = combine(
        soundOnDownloadComplete,
        vibrateOnDownloadComplete,
        adsBlock,
        ::UiState
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())


    /**
     * Returns at once. The write runs in a coroutine owned by viewModelScope and is cancelled if
     * the ViewModel is cleared first.
     */
    fun processAction(action: Action) {
        // Each call launches its own coroutine, so two quick toggles produce two separate data
        // store edits, and the data store applies each edit atomically.
        viewModelScope.launch(Dispatchers.IO) {
            // Each branch takes its context from the matching setter use case's repository and
            // stores action.isEnabled under one key. For example, Action.SetAdsBlock with
            // isEnabled true writes true to ADS_BLOCK and changes no other key.
            when (action) {
                is Action.SetVibrateOnDownloadComplete -> settingsDataStore(
                    (setVibrateOnDownloadCompleteUseCase.repository.contextProvider as ComponentFactory).context
                ).edit { it[VIBRATE_ON_DOWNLOAD_COMPLETE] = action.isEnabled }

                is Action.SetSoundOnDownloadComplete -> settingsDataStore(
                    (setSoundOnDownloadCompleteUseCase.repository.contextProvider as ComponentFactory).context
                ).edit { it[SOUND_ON_DOWNLOAD_COMPLETE] = action.isEnabled }

                is Action.SetAdsBlock -> settingsDataStore(
                    (setAdsBlockUseCase.repository.contextProvider as ComponentFactory).context
                ).edit { it[ADS_BLOCK] = action.isEnabled }
            }
        }
    }
}
