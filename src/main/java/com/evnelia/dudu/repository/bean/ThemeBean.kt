package com.evnelia.dudu.repository.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.i61

/**
 * The i61 names map the wire keys; img becomes coverImgUrl.
 */
@Keep
data class ThemeBean(
        @i61("id") val id: String,
        @i61("name") val name: String,
        @i61("img") val coverImgUrl: String,
        @i61("create_time") var createTime: String?,
        @i61("update_time") var updateTime: String?,
        @i61("cate_id") var cateId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel exactly, or fields shift into each
     * other.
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
        /**
         * The first three reads are forced non-null, so a parcel carrying null for id, name or
         * image throws here.
         */
        override fun createFromParcel(parcel: Parcel): ThemeBean {
            return ThemeBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<ThemeBean?> {
            return arrayOfNulls(size)
        }
    }
}
