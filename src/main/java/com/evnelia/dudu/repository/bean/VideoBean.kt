/*
 * Holds one call-show video that can travel both as a Parcelable and as a Serializable. Parceling
 * writes all seven fields as strings in declaration order, and createFromParcel reads them back in
 * that same order. A null in any of the first five becomes an empty string, while collectCount and
 * isCollect stay nullable.
 */
package com.evnelia.dudu.repository.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

/**
 * A call-show video. Passed between screens both as a Parcelable list and as a Serializable list.
 * isCollect is "1" when the user has collected it.
 */
@Keep
data class VideoBean(
    val id: String,
    val title: String,
    val coverImgUrl: String,
    val videoUrl: String,
    val listencount: String,
    var collectCount: String?,
    var isCollect: String?,
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    /**
     * The order here must match the reads in createFromParcel. Swapping two writes would shift
     * every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(coverImgUrl)
        out.writeString(videoUrl)
        out.writeString(listencount)
        out.writeString(collectCount)
        out.writeString(isCollect)
    }

    companion object CREATOR : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(parcel: Parcel): VideoBean = VideoBean(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
        )

        /**
         * Returns size null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<VideoBean?> = arrayOfNulls(size)
    }
}
