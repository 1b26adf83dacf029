/*
 * Mutable record for one unit sale line, holding IDs, GPS, dates, price and custom fields, each
 * starting at 0, 0f or null until set.
 */
package com.syvivik.webservice.apimodel.eachUnitSale

import com.syvivik.webservice.apimodel.CustomField

class UploadEachUnitSales {
    var userId: Int = 0
    var projectId: Int = 0
    var storeId: Int = 0
    var skuId: Int = 0
    var version: Int = 0
    var id_pk: Int = 0

    var salesForTodayStatus: Int = 0
    var gpsLocation: String? = null
    var gpsAccuracy: Float = 0f
    var createdDate: String? = null
    var transDateTime: String? = null
    var deviceName: String? = null
    var pkServer: Long = 0
    var serialNumber: String? = null
    /**
     * price, priceType and isStockSale are nullable, so null can mean no value was given, unlike
     * the Int fields, which default to 0.
     */
    var price: Double? = null
    var customFieldList: List<CustomField>? = null
    var priceType: Int? = null
    var isStockSale: Int? = null

    var reasonId:Int =0

    /**
     * The text lists every field except customFieldList and reasonId, so those two never appear in
     * its output.
     */
    override fun toString(): String {
        return """UploadEachUnitSales [userId=$userId, projectId=$projectId, storeId=$storeId, skuId=$skuId, version=$version, id_pk=$id_pk, salesForTodayStatus=$salesForTodayStatus, gpsLocation=$gpsLocation, gpsAccuracy=$gpsAccuracy, createdDate=$createdDate, transDateTime=$transDateTime, deviceName=$deviceName, pkServer=$pkServer, serialNumber=$serialNumber, price=$price, priceType=$priceType, isStockSale=$isStockSale]"""
    }


}
