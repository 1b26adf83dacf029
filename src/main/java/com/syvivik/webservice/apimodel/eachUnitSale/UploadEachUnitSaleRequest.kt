/*
 * Wraps a list of UploadEachUnitSales with a name reached only through getuName and setuName,
 * whose setter refuses null.
 */
package com.syvivik.webservice.apimodel.eachUnitSale

class UploadEachUnitSaleRequest {
    private var uName: String? = null
    var uploadEachUnitList: List<UploadEachUnitSales>? = null

    fun getuName(): String? = uName

    fun setuName(uName: String) {
        this.uName = uName
    }
}
