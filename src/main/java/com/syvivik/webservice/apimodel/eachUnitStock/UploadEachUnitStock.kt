/*
 * Mutable record for one unit stock line, holding IDs, plan, GPS, dates, custom fields and status
 * flags, each starting at 0, 0f or null.
 */
package com.syvivik.webservice.apimodel.eachUnitStock

import com.syvivik.webservice.apimodel.CustomField

class UploadEachUnitStock {
    var userId: Int = 0
    var projectId: Int = 0
    var storeId: Int = 0
    var skuId: Int = 0
    var version: Int = 0
    var id_pk: Int = 0
    var planId: Int = 0

    var saleStatus: Int = 0
    var gpsLocation: String? = null
    var gpsAccuracy: Float = 0f
    var createdDate: String? = null
    var transDateTime: String? = null
    var deviceName: String? = null
    var serialNumber: String? = null
    var customFieldList: List<CustomField>? = null
    /**
     * Stored as an Int flag rather than a Boolean, so it starts at 0 until set.
     */
    var isMarkAsDelete: Int = 0

    var reasonId: Int = 0
    var noStockDoneStatus: Int = 0

    /**
     * The text leaves out saleStatus, customFieldList and isMarkAsDelete, shows noStockDoneStatus
     * under the label salesForTodayStatus, and begins with the prefix UploadEachUnitSales.
     */
    override fun toString(): String {
        return """UploadEachUnitSales [userId=$userId, projectId=$projectId, storeId=$storeId, skuId=$skuId, version=$version, id_pk=$id_pk, salesForTodayStatus=$noStockDoneStatus, gpsLocation=$gpsLocation, gpsAccuracy=$gpsAccuracy, createdDate=$createdDate, transDateTime=$transDateTime, deviceName=$deviceName, serialNumber=$serialNumber, planId=$planId, reasonId=$reasonId]"""
    }


}
