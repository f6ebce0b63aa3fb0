/*
 * Menu handlers for a history row: delete forwards the page to the adapter's delete callback, and
 * copy puts the page link on the clipboard. Each handler returns true to mark the click as
 * handled.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;

import app.library.VisitedPage;

/** The delete and copy-link menu handlers of VisitedPagesAdapter.VisitedPageViewHolder.bind. */
public final class VisitedPagesAdapter$VisitedPageViewHolder$bind$1 {
    public static boolean onDeleteMenuItemClick(VisitedPagesAdapter.VisitedPageViewHolder holder, VisitedPage visitedPage, MenuItem menuItem) {
        ((VisitedPagesAdapter) holder.getBindingAdapter()).getOnDeletePageClicked().invoke(visitedPage);
        return true;
    }

    public static boolean onCopyMenuItemClick(VisitedPagesAdapter.VisitedPageViewHolder holder, VisitedPage visitedPage, MenuItem menuItem) {
        ClipboardManager clipboardManager = (ClipboardManager) holder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets a plain-text clip with a null label, which replaces whatever clip was there before.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, visitedPage.getLink()));
        return true;
    }
}
