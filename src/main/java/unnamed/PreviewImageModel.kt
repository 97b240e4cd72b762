/*
 * Immutable image record that Android can pass between components as a Parcel, written as id,
 * type, then url.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class PreviewImageModel(val id: Int, val type: Int, val url: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PreviewImageModel> {
        /**
         * Reads fields in the same order writeToParcel wrote them; a null url string throws
         * through the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): PreviewImageModel {
            return PreviewImageModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PreviewImageModel?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Zero flags: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(url)

    }

}
