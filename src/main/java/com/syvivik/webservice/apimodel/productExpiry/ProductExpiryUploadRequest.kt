/*
 * Holds one product-expiry record: its only constructor copies eighteen values into private
 * mutable fields. These values are ids, counts, a delete flag, a version, GPS data, a device name
 * and date strings. The class has no other members, so nothing in it reads or changes these fields
 * after construction.
 */
package com.syvivik.webservice.apimodel.productExpiry

class ProductExpiryUploadRequest {
    /**
     * Kotlin runs the property initializers below before this body, so every default of 0, 0f or
     * null is overwritten by the matching argument. Placing the fields after the constructor
     * therefore does not change the result.
     */
    constructor(
        userId: Int,
        projectId: Int,
        skuId: Int,
        storeId: Int,
        quantity: Int,
        planId: Int,
        markForDeleteStatus: Int,
        version: Int,
        skuExpiryDate: String,
        gpsLocation: String,
        gpsAccuracy: Float,
        createdDate: String,
        deviceName: String,
        noProductToReport: Int,
        transDateTime: String,
        primaryId: Int,
        expiryMonth: String,
        manufacturinngMonth: String
    ) {
        this.userId = userId
        this.projectId = projectId
        this.skuId = skuId
        this.storeId = storeId
        this.quantity = quantity
        this.planId = planId
        this.markForDeleteStatus = markForDeleteStatus
        this.version = version
        this.skuExpiryDate = skuExpiryDate
        this.gpsLocation = gpsLocation
        this.gpsAccuracy = gpsAccuracy
        this.createdDate = createdDate
        this.deviceName = deviceName
        this.noProductToReport = noProductToReport
        this.transDateTime = transDateTime
        this.primaryId = primaryId
        this.expiryMonth = expiryMonth
        this.manufacturinngMonth = manufacturinngMonth
    }


    private var userId = 0
    private var projectId = 0
    private var skuId = 0
    private var storeId = 0
    private var quantity = 0
    private var planId = 0
    private var markForDeleteStatus = 0
    private var version = 0
    /**
     * These string fields are nullable, but the constructor takes only non-null strings, so after
     * construction each holds the caller's value.
     */
    private var skuExpiryDate: String? = null
    private var gpsLocation: String? = null
    private var gpsAccuracy = 0f
    private var createdDate: String? = null
    private var deviceName: String? = null
    private var noProductToReport = 0
    private var transDateTime: String? = null
    private var primaryId = 0
    private var expiryMonth: String? = null
    private var manufacturinngMonth: String? = null


}
