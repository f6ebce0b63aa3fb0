/*
 * Config holder; the review delay falls back to 5 minutes when absent.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models

data class AppConfigFirebase(
     val inAppReviewDelayInMinutes: Float = 5.0f
)
