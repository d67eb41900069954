/*
 * Passes a wallet snapshot (uuid, two nullable amounts, an invite count) between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: string, double, double, int.
 */
package com.lanvalio.comment.app.model.base

import android.os.Parcel
import android.os.Parcelable

class WalletInfoModel(
    val uuid: String,
    val unTxMoney: Double? = 0.00,
    val canTxMoney: Double? = 0.00,//可提现金额
    val inviteNum: Int
) : Parcelable {
    /**
     * Reads fields in the order they were written, and a null uuid fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        // Because writeValue also records null, a null amount stays null after unparcelling
        // instead of becoming zero.
        parcel.writeValue(unTxMoney)
        parcel.writeValue(canTxMoney)
        parcel.writeInt(inviteNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletInfoModel> {
        override fun createFromParcel(parcel: Parcel): WalletInfoModel {
            return WalletInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<WalletInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
