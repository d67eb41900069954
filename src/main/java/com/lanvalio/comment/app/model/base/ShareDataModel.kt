/*
 * The title, text, image and link of a share, each optional, carried between screens as a
 * Parcelable or a Serializable.
 */
package com.lanvalio.comment.app.model.base

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ShareDataModel(
    val shareTitle: String? = null,
    val shareContent: String? = null,
    val shareImg: String? = null,
    val shareUrl: String? = null
) : Parcelable, Serializable {
    /**
     * Reads the four strings in the order writeToParcel writes them; any of them may be null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    /**
     * A new field must be written here and read at the same position in the Parcel constructor, or
     * every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareTitle)
        parcel.writeString(shareContent)
        parcel.writeString(shareImg)
        parcel.writeString(shareUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * Android rebuilds instances from a Parcel through CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ShareDataModel> {
        override fun createFromParcel(parcel: Parcel) = ShareDataModel(parcel)
        override fun newArray(size: Int): Array<ShareDataModel?> = arrayOfNulls(size)
    }
}
