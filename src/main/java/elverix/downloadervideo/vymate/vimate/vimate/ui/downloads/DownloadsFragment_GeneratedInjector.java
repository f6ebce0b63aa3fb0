/*
 * Hilt_DownloadsFragment.inject casts its component to this type and calls the method to fill a
 * DownloadsFragment's fields.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

public interface DownloadsFragment_GeneratedInjector {
  void injectDownloadsFragment(DownloadsFragment downloadsFragment);
}
