/*
 * Holds IDs and a timestamp: the constructor sets four fields, and the rest start at 0 or null for
 * callers to assign afterwards.
 */
package com.syvivik.webservice.apimodel

class SavedDataModel(distributorId: Int, skuId: Int, saleReturnMasterId: Int, saleReturnSkuId: Int) {
    var primaryId: Int = 0
    var projectId: Int = 0
    var storeId: Int = 0
    var skuId: Int = 0
    var orderCode: Long = 0
    var transDateTime: String? = null
    var distributorId: Int = 0
    var saleReturnMasterId: Int = 0
    var saleReturnSkuId: Int = 0

    /**
     * The constructor parameters are not properties, so this block copies them into the like-named
     * fields, which would otherwise stay 0.
     */
    init {
        this.distributorId = distributorId
        this.skuId = skuId
        this.saleReturnMasterId = saleReturnMasterId
        this.saleReturnSkuId = saleReturnSkuId
    }
}
