package app.library

import androidx.recyclerview.widget.DiffUtil

/**
 * kind picks the cast: 0 means SavedVideo, any other value means VisitedPage. A T that doesn't
 * match throws ClassCastException.
 */
class ItemDiffCallback<T>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    // Same item: compared by id
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        when (kind) {
            0 -> {
                val o = oldItem as SavedVideo
                val n = newItem as SavedVideo
                return o.id == n.id
            }
            else -> {
                val o = oldItem as VisitedPage
                val n = newItem as VisitedPage
                return o.id == n.id
            }
        }
    }

    // Same contents: compared by equality
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        when (kind) {
            0 -> {
                val o = oldItem as SavedVideo
                val n = newItem as SavedVideo
                // Data class equality compares every field, so any field change marks the row
                // changed.
                return o == n
            }
            else -> {
                val o = oldItem as VisitedPage
                val n = newItem as VisitedPage
                return o == n
            }
        }
    }
}
