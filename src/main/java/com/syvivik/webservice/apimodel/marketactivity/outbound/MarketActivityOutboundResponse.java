/*
 * Gson target for the server's reply to an activity upload. Fields are filled only by
 * deserialization, and any key missing from the reply leaves its field at its default, so success
 * is then false.
 */
package com.syvivik.webservice.apimodel.marketactivity.outbound;

import com.google.gson.annotations.SerializedName;

public class MarketActivityOutboundResponse {
	
    @SerializedName("success")
	private boolean success;
	
	@SerializedName("message")
	private String message;
	
	@SerializedName("storeActivityId")
	private long storeActivityId;


	public boolean isSuccess() {
		return success;
	}

	public long getStoreActivityId() {
		return storeActivityId;
	}

	public String getMessage() {
		return message;
	}

}
