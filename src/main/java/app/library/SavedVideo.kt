/*
 * Stored video row whose companion supplies the kind-0 diff callback.
 */
package app.library

data class SavedVideo(
    val id: Long,
    val name: String,
    val url: String,
    val localPath: String
)
{
    companion object {
        val diffCallback = ItemDiffCallback<SavedVideo>(0)
    }
}
