/*
 * Forwards a menu item click on a visited page row to one of two static handlers, along with the
 * captured view holder and page. The option fixed at construction picks the handler, and the
 * handler's return value becomes the click result.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

import app.library.VisitedPage;

import android.view.MenuItem;

public final class VisitedPageMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int option;
    public final VisitedPagesAdapter.VisitedPageViewHolder viewHolder;
    public final VisitedPage visitedPage;

    /**
     * With option 0 a click runs onDeleteMenuItemClick; with option 1 or any other value it runs
     * onCopyMenuItemClick.
     */
    public VisitedPageMenuItemClickListener(VisitedPagesAdapter.VisitedPageViewHolder visitedPageViewHolder, VisitedPage visitedPage, int option) {
        this.option = option;
        this.viewHolder = visitedPageViewHolder;
        this.visitedPage = visitedPage;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Option 0 selects the first handler, any other value the second
        switch (this.option) {
            case 0:
                return VisitedPagesAdapter$VisitedPageViewHolder$bind$1.onDeleteMenuItemClick(this.viewHolder, this.visitedPage, menuItem);
            default:
                return VisitedPagesAdapter$VisitedPageViewHolder$bind$1.onCopyMenuItemClick(this.viewHolder, this.visitedPage, menuItem);
        }
    }
}
