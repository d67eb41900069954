/*
 * Wraps a channel type so it can travel through an Android Parcel, which carries only that one
 * int.
 */
package com.lanvalio.comment.app.model.base

import android.os.Parcel
import android.os.Parcelable

data class ChannelInfo(val channelType: Int) : Parcelable {
    /**
     * Reads back the single int that writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(parcel: Parcel): ChannelInfo {
            return ChannelInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChannelInfo?> {
            return arrayOfNulls(size)
        }
    }

}
