/*
 * Gson fills these fields from a JSON reply by reflection, so the private setters only stop Kotlin
 * callers from changing them.
 */
package com.syvivik.webservice.apimodel

import com.google.gson.annotations.SerializedName

class ForgotPasswordResponse {
    @SerializedName("status")
    var status: String? = null
        private set
    @SerializedName("statusCode")
    var statusCode: Int = 0
        private set
    @SerializedName("statusMessage")
    var statusMessage: String? = null
        private set
    @SerializedName("error")
    var error: ErrorModel? = null
        private set
    @SerializedName("responseData")
    var responseData: String? = null
        private set
}
