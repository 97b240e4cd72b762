/*
 * Makes a theme record parcelable by hand. writeToParcel writes the six fields in declaration
 * order, and CREATOR reads them back in that same order, so the two sequences must stay aligned.
 * The first three fields are forced non-null when read back.
 */
package com.evnelia.dudu.repository.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName names map the wire keys; img becomes coverImgUrl.
 */
@Keep
data class ThemeBean(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("img") val coverImgUrl: String,
        @SerializedName("create_time") var createTime: String?,
        @SerializedName("update_time") var updateTime: String?,
        @SerializedName("cate_id") var cateId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel, because a reordered or added write shifts every
     * later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(name)
            writeString(coverImgUrl)
            writeString(createTime)
            writeString(updateTime)
            writeString(cateId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ThemeBean> {
        override fun createFromParcel(parcel: Parcel): ThemeBean {
            // The !! on id, name and coverImgUrl throws NullPointerException if the parcel holds
            // null at that position.
            return ThemeBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThemeBean?> {
            return arrayOfNulls(size)
        }
    }
}
