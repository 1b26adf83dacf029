/*
 * Six Long fields, each 0 until set, in a Serializable object so Java serialization can write it.
 */
package com.syvivik.webservice.apimodel.eachUnitSale

import java.io.Serializable

class EachUnitSaleResponseData : Serializable {
    var primaryKey: Long = 0
    var projectId: Long = 0
    var storeId: Long = 0
    var skuId: Long = 0
    var userId: Long = 0
    var serailNumber: Long = 0
}
