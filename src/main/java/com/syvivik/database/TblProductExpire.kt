/*
 * Holds one product expiry entry (quantity, expiry date, store, plan, SKU, GPS data and status
 * flags) and lets Android pass it between components as a Parcel. writeToParcel and the private
 * Parcel constructor work as a pair: each value is written and read back in the same fixed order.
 * The CREATOR companion calls that constructor when the system rebuilds the object.
 */
package com.syvivik.database

import android.os.Parcel
import android.os.Parcelable

class TblProductExpire : Parcelable {
    var id: Long = 0
    var userId: Long = 0
    var projectId: Int = 0
    var storeId: Int = 0
    var planId: Int = 0
    var quantity: Int = 0
    var productExpireDate =
        0L

    var transDateTime: Long = 0
    var sentFlag: Int = 0
    var markForDelete: Int = 0
    var skuId: Int = 0
    var createdDate: Long = 0
    var gpsLocation: String? = null
    var gpsAccuracy: Float = 0.0f
    var noProductToReport: Int = 0
    var primaryId: Int = 0

    var expiryMonth: String? = null
    var manufacturinngMonth: String? = null
    var oldExpireDate: Long = 0
    var oldQuantity: Int = 0
    var saved: Int = 0
    var canBeZero: Int = 0
    var isnew: Int = 0

    /**
     * isNoSale is stored in noProductToReport; id, sentFlag, markForDelete, primaryId and every
     * field declared after primaryId keep their defaults.
     */
    constructor(
        userId: Long,
        projectId: Int,
        quantity: Int,
        skuId: Int,
        storeId: Int,
        planId: Int,
        createdDate: Long,
        productExpireDate: Long,
        gpsLocation: String,
        gpsAccuracy: Float,
        isNoSale: Int,
        transDateTime: Long
    ) {
        this.userId = userId
        this.projectId = projectId
        this.quantity = quantity
        this.skuId = skuId
        this.storeId = storeId
        this.planId = planId
        this.createdDate = createdDate
        this.productExpireDate = productExpireDate
        this.gpsLocation = gpsLocation
        this.gpsAccuracy = gpsAccuracy
        this.noProductToReport = isNoSale
        this.transDateTime = transDateTime
    }


    /**
     * Only quantity and productExpireDate are set; every other field keeps its default of 0 or
     * null.
     */
    constructor(quantity: Int, productExpireDate: Long) {
        this.quantity = quantity
        this.productExpireDate = productExpireDate

    }

    constructor()

    // Read order must match writeToParcel
    private constructor(`in`: Parcel) {
        // Each read takes the next value in the stream, so adding, removing or reordering a field
        // on only one side shifts every later field onto the wrong value.
        id = `in`.readLong()
        userId = `in`.readLong()
        projectId = `in`.readInt()
        storeId = `in`.readInt()
        skuId = `in`.readInt()
        quantity = `in`.readInt()
        createdDate = `in`.readLong()
        gpsLocation = `in`.readString()
        sentFlag = `in`.readInt()
        planId = `in`.readInt()
        markForDelete = `in`.readInt()
        productExpireDate = `in`.readLong()
        transDateTime = `in`.readLong()

        gpsAccuracy = `in`.readFloat()
        noProductToReport = `in`.readInt()
        primaryId = `in`.readInt()
        expiryMonth = `in`.readString()
        manufacturinngMonth = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Eighteen fields are written; oldExpireDate, oldQuantity, saved, canBeZero and isnew are not,
     * so a copy rebuilt from a parcel has them at their defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(userId)
        dest.writeInt(projectId)
        dest.writeInt(storeId)
        dest.writeInt(skuId)
        dest.writeInt(quantity)
        dest.writeLong(createdDate)
        dest.writeString(gpsLocation)
        dest.writeInt(sentFlag)
        dest.writeInt(planId)
        dest.writeInt(markForDelete)
        dest.writeLong(productExpireDate)
        dest.writeLong(transDateTime)

        dest.writeFloat(gpsAccuracy)
        dest.writeInt(noProductToReport)
        dest.writeInt(primaryId)
        dest.writeString(expiryMonth)
        dest.writeString(manufacturinngMonth)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild parcelled objects; newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<TblProductExpire> {
        override fun createFromParcel(parcel: Parcel): TblProductExpire {
            return TblProductExpire(parcel)
        }

        override fun newArray(size: Int): Array<TblProductExpire?> {
            return arrayOfNulls(size)
        }
    }
}
