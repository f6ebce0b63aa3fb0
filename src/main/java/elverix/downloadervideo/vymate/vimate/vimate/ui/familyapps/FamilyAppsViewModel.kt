/*
 * Holds the family apps list in a StateFlow that starts empty and is loaded once, when the view
 * model is created. The init block launches a coroutine in viewModelScope. That coroutine collects
 * the repository flow reached through the use case and emits each list, so collectors always see
 * the latest one.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.GetAllFamilyAppsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.FamilyAppFirebase

class FamilyAppsViewModel(
    private val getAllFamilyAppsUseCase: GetAllFamilyAppsUseCase
) : ViewModel() {


    /**
     * Reassigning this var would leave existing collectors on the old flow.
     */
    var allFirebaseFamilyAppsList: MutableStateFlow<List<FamilyAppFirebase>> =
        MutableStateFlow(emptyList())

    init {
        getFamilyAppsData()
    }

    private fun getFamilyAppsData() {
        Log.d("FamilyAppsViewModel", "getFirebaseData: ")
        viewModelScope.launch {
            getAllFamilyAppsUseCase.repository.getAllFamilyApps().collect {
                // StateFlow ignores a list equal to its current value, so repeated identical
                // results do not reach collectors.
                allFirebaseFamilyAppsList.emit(it)
            }
        }
    }


}
