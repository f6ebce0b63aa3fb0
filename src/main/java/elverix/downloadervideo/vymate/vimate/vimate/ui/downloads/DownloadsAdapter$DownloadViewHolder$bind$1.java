/*
 * Menu handlers for a downloaded video's row: delete forwards the video to the adapter's delete
 * callback, and share sends the file through a system chooser. Both return true, so the menu click
 * counts as handled whatever happens.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.content.FileProvider;

import java.io.File;

import app.library.SavedVideo;
import elverix.downloadervideo.vymate.vimate.vimate.R;

/** The delete and share menu handlers of DownloadsAdapter.DownloadViewHolder.bind. */
public final class DownloadsAdapter$DownloadViewHolder$bind$1 {
    /**
     * Casts the holder's binding adapter to DownloadsAdapter, so this fails if the holder is not
     * bound to one.
     */
    public static boolean onDeleteMenuItemClick(DownloadsAdapter.DownloadViewHolder holder, SavedVideo savedVideo, MenuItem menuItem) {
        ((DownloadsAdapter) holder.getBindingAdapter()).getOnDeleteClicked().invoke(savedVideo);
        return true;
    }

    public static boolean onShareMenuItemClick(Context context, SavedVideo savedVideo, MenuItem menuItem) {
        try {
            File videoFile = new File(savedVideo.getLocalPath());
            // A missing file ends the share without any message, and the click is still reported
            // as handled.
            if (!videoFile.exists()) {
                return true;
            }
            // The authority is the app's package name plus .file_provider; getUriForFile throws if
            // the file lies outside the provider's configured paths, and the catch below logs
            // that.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file_provider", videoFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
        } catch (ActivityNotFoundException e) {
            Log.e("ContextExtensions", "shareVideo: e:" + e);
        } catch (Exception e) {
            Log.e("ContextExtensions", "shareVideo: e:" + e);
        }
        return true;
    }
}
