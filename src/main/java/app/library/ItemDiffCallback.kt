/*
 * Decides for a RecyclerView diff whether two rows are the same item and whether their contents
 * changed, casting rows by the kind code.
 */
package app.library

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    // Same item: compared by id
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        // Kind 0 casts rows to SavedVideo and any other kind to VisitedPage, so a mismatched kind
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val oldVideo = oldItem as SavedVideo
                val newVideo = newItem as SavedVideo
                return oldVideo.id == newVideo.id
            }
            else -> {
                val oldPage = oldItem as VisitedPage
                val newPage = newItem as VisitedPage
                return oldPage.id == newPage.id
            }
        }
    }

    // Same contents: compared by equality
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        when (kind) {
            0 -> {
                val oldVideo = oldItem as SavedVideo
                val newVideo = newItem as SavedVideo
                // Data-class equality checks every constructor field, so any changed field marks
                // the row as updated.
                return oldVideo == newVideo
            }
            else -> {
                val oldPage = oldItem as VisitedPage
                val newPage = newItem as VisitedPage
                return oldPage == newPage
            }
        }
    }
}
