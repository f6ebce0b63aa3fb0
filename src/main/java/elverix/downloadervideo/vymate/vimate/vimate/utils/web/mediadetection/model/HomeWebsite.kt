/*
 * Holds one website entry: id, name, address, drawable resource id, background color, and an
 * optional script and user agent. It makes the entry Parcelable by hand, writing the seven fields
 * in constructor order and reading them back in that same order.
 */
package elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model

import android.os.Parcel
import android.os.Parcelable

data class HomeWebsite(
    val id: String,
    val name: String,
    val url: String,
    val resId: Int,
    val backgroundColor: String,
    val javaScript: String?,
    val userAgent: String? = null
) : Parcelable {
    /**
     * This write order must match the read order in Creator.createFromParcel, so adding or moving
     * a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeInt(resId)
        parcel.writeString(backgroundColor)
        parcel.writeString(javaScript)
        parcel.writeString(userAgent)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HomeWebsite> {
        override fun createFromParcel(parcel: Parcel): HomeWebsite {
            // The first three strings and backgroundColor are asserted non-null, so a null there
            // throws NullPointerException. javaScript and userAgent may come back null.
            return HomeWebsite(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HomeWebsite?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeWebsite> = Creator()
    }
}
