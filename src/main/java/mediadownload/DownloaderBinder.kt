/*
 * A Binder subclass that adds no members of its own.
 */
package mediadownload

import android.os.Binder

class DownloaderBinder : Binder()
