/*
 * Defaults on every property give a no-argument constructor for Firebase deserialization.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models

data class AppAdFirebase(
     val id: Int = 0,
     val appPackageName: String = "",
     val iconUrl: String = ""
)
