/*
 * The name and list arrive through the constructor, and uName stays private behind getuName and
 * setuName, so only the constructor accepts a null name.
 */
package com.syvivik.webservice.apimodel.eachUnitStock

class UploadEachUnitStockRequest(
    private var uName: String?,
    var stockSales: List<UploadEachUnitStock>?
) {
    fun getuName(): String? = uName

    fun setuName(uName: String) {
        this.uName = uName
    }
}
