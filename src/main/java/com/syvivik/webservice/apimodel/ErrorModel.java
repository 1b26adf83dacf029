/*
 * Error body whose SerializedName keys map errorCode and errorMessage for Gson; errorMessage is
 * also publicly writable.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

public class ErrorModel {
	@SerializedName("errorCode")
	private int errorCode;
	@SerializedName("errorMessage")
	public String errorMessage;

	public int getErrorCode() {
		return this.errorCode;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}
}
