/*
 * Immutable snapshot of the home screen; its defaults (empty lists, family apps hidden,
 * NORMAL_PLAN) are what uiState shows before the first combined emission.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home

import model.UserPlan
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.AppAdFirebase
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.FamilyAppFirebase

data class UiState(
    val familyAppsList : List<FamilyAppFirebase> = emptyList(),
    val shouldShowFamilyApps :Boolean = false,
    val appAdsList : List<AppAdFirebase> = emptyList(),
    val userPlan: UserPlan = UserPlan.NORMAL_PLAN
)
