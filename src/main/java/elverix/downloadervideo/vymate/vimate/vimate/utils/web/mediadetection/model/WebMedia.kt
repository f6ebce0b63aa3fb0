/*
 * Carries one detected media item: its source and page addresses, local path, thumbnail, referer
 * and cookies, size, type, site and a chunked flag. It makes the item Parcelable by hand. Every
 * string is nullable, so the eleven strings go through the parcel in declaration order with no
 * null checks, and chunked travels as an int.
 */
package elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Most fields are var, and a data class bases equals and hashCode on the current values, so
 * changing a field after putting the item in a hash set or map changes its hash.
 */
data class WebMedia(
    var id: String?,
    var name: String?,
    val url: String?,
    var localPath: String?,
    var thumbnail: String?,
    var referer: String?,
    var cookies: String?,
    var size: String?,
    var type: String?,
    var page: String?,
    var website: String?,
    var chunked: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(localPath)
        parcel.writeString(thumbnail)
        parcel.writeString(referer)
        parcel.writeString(cookies)
        parcel.writeString(size)
        parcel.writeString(type)
        parcel.writeString(page)
        parcel.writeString(website)
        // chunked is written as an int, so true becomes 1 and false becomes 0.
        parcel.writeInt((if (chunked) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WebMedia> {
        override fun createFromParcel(parcel: Parcel): WebMedia {
            // Reads the fields in the order writeToParcel wrote them. The last int becomes a
            // boolean where any nonzero value, such as 1, gives true.
            return WebMedia(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WebMedia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebMedia> = Creator()
    }
}
