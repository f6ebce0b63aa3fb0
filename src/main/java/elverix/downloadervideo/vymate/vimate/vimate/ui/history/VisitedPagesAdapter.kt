/*
 * Binds paged history entries to rows that show a title and a link. Each row has an options button
 * that opens a popup menu with delete and copy-link entries. Delete goes to the
 * onDeletePageClicked callback supplied by the adapter's owner. Copy-link writes the link to the
 * system clipboard without involving the owner. Rows are diffed with VisitedPage.diffCallback.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import elverix.downloadervideo.vymate.vimate.databinding.VisitedPageItemBinding
import extensions.setOnSafeClickListener
import app.library.VisitedPage
import elverix.downloadervideo.vymate.vimate.vimate.R

class VisitedPagesAdapter(
    val onDeletePageClicked: (VisitedPage) -> Unit
) : PagingDataAdapter<VisitedPage, VisitedPagesAdapter.VisitedPageViewHolder>(VisitedPage.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitedPageViewHolder {
        val binding = VisitedPageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VisitedPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VisitedPageViewHolder, position: Int) {
        // The position comes from the holder instead of the parameter. getItem gives null for a
        // placeholder that hasn't loaded yet, and that row is left unbound.
        val visitedPage = getItem(holder.absoluteAdapterPosition) ?: return
        holder.bind(visitedPage)
    }

    class VisitedPageViewHolder(
        private val binding: VisitedPageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Taken from the row's root view and used to build the popup, load the menu strings and
         * get the clipboard service.
         */
        val context: Context = binding.root.context

        fun bind(visitedPage: VisitedPage) {
            binding.apply {
                title.text = visitedPage.title
                link.text = visitedPage.link
                // The listener is replaced on every bind, so the popup always acts on the page
                // currently bound to this row. The menu is rebuilt on each click. The delete entry
                // reaches the callback by casting bindingAdapter to this adapter.
                btnVideoOption.setOnSafeClickListener(
                    callback = {
                        val popupMenu = PopupMenu(context, binding.btnVideoOption)
                        val deleteHistoryMenuItem = popupMenu.menu.add(
                            context.getString(R.string.delete_history)
                        )
                        val copyLinkMenuItem = popupMenu.menu.add(
                            context.getString(R.string.copy_link)
                        )

                        deleteHistoryMenuItem.setOnMenuItemClickListener {
                            (bindingAdapter as VisitedPagesAdapter).onDeletePageClicked(visitedPage)
                            // Returning true marks the menu click as handled.
                            true
                        }
                        copyLinkMenuItem.setOnMenuItemClickListener {
                            val clipboardManager =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Copies the link as plain text with a null label, replacing any clip
                            // already on the clipboard.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, visitedPage.link))
                            true
                        }
                        popupMenu.show()
                    }
                )
            }
        }
    }
}
