/*
 * What a share refers to, passable between screens either as a Parcelable or as a Serializable.
 */
package com.lanvalio.comment.app.model.base

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** What a share refers to: type and id. */
data class OptionDataModel(val type: Int, val id: Long) : Parcelable, Serializable {
    /**
     * Reads in the same order writeToParcel writes: the int type first, then the long id.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int = 0

    /**
     * Android rebuilds instances from a Parcel through CREATOR; newArray returns an array of nulls
     * of the given size.
     */
    companion object CREATOR : Parcelable.Creator<OptionDataModel> {
        override fun createFromParcel(parcel: Parcel) = OptionDataModel(parcel)
        override fun newArray(size: Int): Array<OptionDataModel?> = arrayOfNulls(size)
    }
}
