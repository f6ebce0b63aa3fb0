/*
 * Handles a menu click by choosing one of two handlers from an int code and returning that
 * handler's result as the click-consumed flag.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import app.library.SavedVideo;

import android.content.Context;
import android.view.MenuItem;

public final class DownloadMenuItemClickListener
    implements MenuItem.OnMenuItemClickListener {

    /**
     * 0 routes to onDeleteMenuItemClick; any other value routes to onShareMenuItemClick.
     */
    public final int branch;
	public final Object target;
	public final SavedVideo savedVideo;

	public DownloadMenuItemClickListener(final Object target, final SavedVideo savedVideo, final int branch) {
		this.branch = branch;
		this.target = target;
		this.savedVideo = savedVideo;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
        // target's type must match branch: a DownloadViewHolder for 0 and a Context otherwise. A
        // mismatch throws ClassCastException.
        switch (branch) {
		case 0:
			return DownloadsAdapter$DownloadViewHolder$bind$1.onDeleteMenuItemClick(
			(DownloadsAdapter.DownloadViewHolder)target, 
			savedVideo, 
			menuItem);

		default:
	        return DownloadsAdapter$DownloadViewHolder$bind$1.onShareMenuItemClick(
	                (Context)target, 
	                savedVideo, 
	                menuItem);
		}

	}
}
