/*
 * Describes a listed app; @Keep stops shrinking from renaming properties that Firebase maps by
 * name, and each one is nullable with a default.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models

import androidx.annotation.Keep

@Keep
data class FamilyAppFirebase(
     val id: Int? = 0,
     val appName: String? = "",
     val appDescription: String? = "",
     val packageName: String? = "",
     val iconUrl: String? = ""
)
