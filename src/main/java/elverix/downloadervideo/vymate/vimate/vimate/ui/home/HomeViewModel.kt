/*
 * Builds the home screen state by merging three use-case flows (ads, family apps, user plan) into
 * one UiState and publishing it on uiState. The merge starts from init and collects in
 * viewModelScope until the ViewModel is cleared. updateUserPlan writes a plan, and that change
 * reaches uiState through the plan flow rather than by editing uiState.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import model.UserPlan
import usecase.GetAllAppsAdsUseCase
import usecase.GetAllFamilyAppsUseCase
import usecase.GetShouldShowFamilyAppsUseCase
import usecase.GetUserPlanUseCase
import usecase.SetUserPlanUseCase

class HomeViewModel(
    private val getAllAppsAdsUseCase: GetAllAppsAdsUseCase,
    private val getAllFamilyAppsUseCase: GetAllFamilyAppsUseCase,
    private val getUserPlanUseCase: GetUserPlanUseCase,
    private val setUserPlanUseCase: SetUserPlanUseCase
    , private val getShouldShowFamilyApps : GetShouldShowFamilyAppsUseCase
) : ViewModel() {

    var uiState = MutableStateFlow<UiState>(UiState())
    init {
        loadUiState()
    }

    private fun loadUiState(){
        viewModelScope.launch {

            val adsFlow = getAllAppsAdsUseCase()
            val familyFlow = getAllFamilyAppsUseCase()
            val userPlanFlow = getUserPlanUseCase()

            // combine waits until all three flows have emitted once, so uiState holds the default
            // UiState() until then; after that, any one emission rebuilds the state with the
            // latest values of the other two.
            combine(
                adsFlow, familyFlow,userPlanFlow
            ){
                // The show-family-apps flag is fetched again on each emission rather than observed
                // as a flow.
                adsList , familyApps,userPlan ->
                UiState(
                    familyAppsList = familyApps,
                    shouldShowFamilyApps= getShouldShowFamilyApps(),
                    appAdsList = adsList,
                    userPlan = userPlan
                )
            }.collect{
                Log.d("HomeViewModel", "loadUiState: $it")
                uiState.emit(it)
            }
        }
    }

fun updateUserPlan(isPremium: Boolean) {
    viewModelScope.launch {
        if (isPremium) {
            setUserPlanUseCase(UserPlan.PREMIUM_PLAN)
        } else {
            setUserPlanUseCase(UserPlan.NORMAL_PLAN)
        }
    }
}
}
