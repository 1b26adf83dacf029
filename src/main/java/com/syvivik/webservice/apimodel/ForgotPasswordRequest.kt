/*
 * Carries four nullable strings that Gson maps to the JSON keys named in each @SerializedName, and
 * implementing Serializable lets Java serialization write the object too.
 */
package com.syvivik.webservice.apimodel

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ForgotPasswordRequest : Serializable {
    @SerializedName("emailId")
    var emailId: String? = null
    @SerializedName("otp")

    var otp: String? = null

    @SerializedName("securityToken")
    var securityToken: String? = null
    @SerializedName("newPassword")
    var newPassword: String? = null
}
