/*
 * A stored search keyword, kept as an ObjectBox entity that can also travel in a Parcel.
 */
package com.lanvalio.comment.app.model.base

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The id is not assignable, so the store gives an entity put with id 0 a new id.
 */
@Entity
data class SearchKey(
        @Id @JvmField var id: Long = 0,
        @JvmField var searchKey: String? = null
) : Parcelable {
    /**
     * Must read in the order writeToParcel writes: the long id, then the keyword, which may be
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(searchKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds SearchKey instances from a Parcel through CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<SearchKey> {
        override fun createFromParcel(parcel: Parcel): SearchKey {
            return SearchKey(parcel)
        }

        override fun newArray(size: Int): Array<SearchKey?> {
            return arrayOfNulls(size)
        }
    }
}
