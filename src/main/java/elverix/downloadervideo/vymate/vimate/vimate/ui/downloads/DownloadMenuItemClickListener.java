package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import app.library.SavedVideo;

import android.content.Context;
import android.view.MenuItem;

/**
 * A single listener class serves both menus; branch picks the handler and decides how target is
 * cast.
 */
public final class DownloadMenuItemClickListener
    implements MenuItem.OnMenuItemClickListener {

    public final int branch;
	public final Object target;
	public final SavedVideo callback;

	public DownloadMenuItemClickListener(final Object target, final SavedVideo savedVideo, final int branch) {
		this.branch = branch;
		this.target = target;
		this.callback = savedVideo;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
        // Branch 0 needs target to be a DownloadViewHolder, and any other value treats it as a
        // Context. A mismatch throws ClassCastException.
        switch (branch) {
		case 0:
			return DownloadsAdapter$DownloadViewHolder$bind$1.bind$lambda$5$lambda$0(
			(DownloadsAdapter.DownloadViewHolder)target, 
			callback, 
			menuItem);

		default:
	        return DownloadsAdapter$DownloadViewHolder$bind$1.bind$lambda$5$lambda$4(
	                (Context)target, 
	                callback, 
	                menuItem);
		}

	}
}
