/*
 * Loads monetization data once, when the view model is created. It stores the data in the app-wide
 * SnapMateApp.monetizationData and publishes it through a state flow for the splash screen.
 * Separately, it turns a premium flag into a user plan and saves it through a use case.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.splash

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.GetMonetizationDataUseCase
import usecase.SetUserPlanUseCase
import plan.UserPlan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.MonetizationDataFirebase

class SplashViewModel(
    private val getMonetizationDataUseCase: GetMonetizationDataUseCase,
    private val setUserPlanUseCase: SetUserPlanUseCase
) : ViewModel() {
    /**
     * Stays null until the load started in init finishes, so collectors must treat null as not
     * loaded yet.
     */
    var monetizationFlow = MutableStateFlow<MonetizationDataFirebase?>(null)

    init {
        getMonetizationData()
    }

    private fun getMonetizationData() {
        viewModelScope.launch {
            val data = getMonetizationDataUseCase.repository.getMonetizationData() as MonetizationDataFirebase
            // Assigned before the emit, so code reacting to the flow finds the same value in
            // SnapMateApp.
            SnapMateApp.monetizationData = data
            monetizationFlow.emit(SnapMateApp.monetizationData)
        }
    }

    fun updateUserPlan(isPremiumPlan: Boolean) {
        Log.d(TAG, "updateUserPlan: isPremiumPlan:$isPremiumPlan")
        // true gives PREMIUM_PLAN and false gives NORMAL_PLAN, which is then saved off the
        // caller's thread in viewModelScope.
        val userPlan = if (isPremiumPlan) UserPlan.PREMIUM_PLAN else UserPlan.NORMAL_PLAN
        viewModelScope.launch {
            setUserPlanUseCase.invoke(userPlan)
        }
    }

    companion object {
        private const val TAG = "SplashViewModel"
    }
}
