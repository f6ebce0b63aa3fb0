/*
 * Download state that carries the throwable behind a failure; equality, hashing and text depend on
 * that error alone.
 */
package app.download

import elverix.downloadervideo.vymate.vimate.vimate.data.downloader.DownloadState

class FailedState(val error: Throwable?) : DownloadState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedState) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        // A null error hashes to 0, matching two null-error failures being equal.
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Failed(error=$error)"
    }
}
