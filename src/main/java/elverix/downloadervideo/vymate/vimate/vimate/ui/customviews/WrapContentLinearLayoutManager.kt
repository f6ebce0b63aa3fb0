/*
 * Lays items out in a vertical, non-reversed list and catches any exception thrown during a layout
 * pass, logging it instead of letting it propagate out of the RecyclerView.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.customviews

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager(val context: Context) : LinearLayoutManager(context,
    VERTICAL,
    false) {
  override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
    try {
      super.onLayoutChildren(recycler, state)
    } catch (e: Exception) {
      Log.e("WrapContentLinearLayout", "onLayoutChildren: ")
    }
  }
}
