/*
 * Gson model of a layout-fetch reply: a responseData list of ResponseDataItem rows, plus status,
 * statusCode, statusMessage and an untyped error. SerializedName pins each JSON key. toString
 * prints the whole tree, because concatenating the list calls each row's own toString.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchLayoutResponse {

	@SerializedName("responseData")
	private List<ResponseDataItem> responseData;

	/**
	 * Typed as Object, so Gson fills it with whatever shape the JSON holds: a map for an object, a
	 * list for an array, a Double for a number, or a String or null.
	 */
	@SerializedName("error")
	private Object error;

	@SerializedName("statusMessage")
	private String statusMessage;

	/**
	 * A primitive int, so a missing statusCode reads as 0, not null, while status beside it is a
	 * String.
	 */
	@SerializedName("statusCode")
	private int statusCode;

	@SerializedName("status")
	private String status;

	public void setResponseData(List<ResponseDataItem> responseData) {
		this.responseData = responseData;
	}

	/**
	 * Returns the held list, not a copy; it is null when the reply had no responseData key.
	 */
	public List<ResponseDataItem> getResponseData() {
		return responseData;
	}

	public void setError(Object error) {
		this.error = error;
	}

	public Object getError() {
		return error;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return 
			"FetchLayoutResponse{" + 
			"responseData = '" + responseData + '\'' + 
			",error = '" + error + '\'' + 
			",statusMessage = '" + statusMessage + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}


	/**
	 * A non-static inner class, so creating one with new needs an enclosing FetchLayoutResponse
	 * instance. Each item pairs a layout file URL with its parent outlet id, project id and a
	 * storeCodes string.
	 */
	public class ResponseDataItem {

		@SerializedName("layoutFileUrl")
		private String layoutFileUrl;

		@SerializedName("parentOutletId")
		private int parentOutletId;

		@SerializedName("projectId")
		private int projectId;

		/**
		 * One String for all codes; this class does not split it.
		 */
		@SerializedName("storeCodes")
		private String storeCodes;

		public void setLayoutFileUrl(String layoutFileUrl) {
			this.layoutFileUrl = layoutFileUrl;
		}

		public String getLayoutFileUrl() {
			return layoutFileUrl;
		}

		public void setParentOutletId(int parentOutletId) {
			this.parentOutletId = parentOutletId;
		}

		public int getParentOutletId() {
			return parentOutletId;
		}

		public void setProjectId(int projectId) {
			this.projectId = projectId;
		}

		public int getProjectId() {
			return projectId;
		}

		public String getStoreCodes() {
			return storeCodes;
		}

		public void setStoreCodes(String storeCodes) {
			this.storeCodes = storeCodes;
		}

		@Override
		public String toString() {
			return "ResponseDataItem{" +
					"layoutFileUrl='" + layoutFileUrl + '\'' +
					", parentOutletId=" + parentOutletId +
					", projectId=" + projectId +
					", storeCodes='" + storeCodes + '\'' +
					'}';
		}
	}
}
