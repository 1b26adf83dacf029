/*
 * Gson-mapped server reply carrying a status code, message, status text, an optional error object
 * and an optional list of saved product-expiry rows.
 */
package com.syvivik.database.model

import com.google.gson.annotations.SerializedName
import com.syvivik.database.TblProductExpire
import com.syvivik.webservice.apimodel.ErrorModel

class ProductExpiryResponseNew {
    @SerializedName("statusCode")
     var statusCode = 0

    @SerializedName("statusMessage")
     val statusMessage: String? = null

    @SerializedName("status")
     val status: String? = null

    @SerializedName("error")
     val error: ErrorModel? = null

    @SerializedName("savedData")
     val savedData: List<TblProductExpire>? = null
}
