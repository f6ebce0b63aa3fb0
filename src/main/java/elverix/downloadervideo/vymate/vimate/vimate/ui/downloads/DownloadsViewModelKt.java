/*
 * Holds a single private constant string named TAG within this class.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

public final class DownloadsViewModelKt {

    private static final String TAG = "DownloadsViewModel";
}
