/*
 * Models a holiday lookup reply as Gson parses it: a status envelope (status, statusCode,
 * statusMessage, error) wrapping a list of holiday items, each mapped by its own @SerializedName
 * keys. Both classes expose plain accessors and a toString that prints every field.
 */
package com.syvivik.webservice.apimodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpcomingHolidaysResponse{

	@SerializedName("responseData")
	private List<ResponseDataItem> responseData;

	/**
	 * Declared as Object, so Gson fills it with whatever generic value the JSON holds, such as a
	 * map, list, string or number. Callers must check the runtime type before casting it.
	 */
	@SerializedName("error")
	private Object error;

	@SerializedName("statusMessage")
	private String statusMessage;

	/**
	 * A missing statusCode key leaves 0, which cannot be told apart from an explicit 0 in the
	 * reply.
	 */
	@SerializedName("statusCode")
	private int statusCode;

	@SerializedName("status")
	private String status;

	public void setResponseData(List<ResponseDataItem> responseData){
		this.responseData = responseData;
	}

	public List<ResponseDataItem> getResponseData(){
		return responseData;
	}

	public void setError(Object error){
		this.error = error;
	}

	public Object getError(){
		return error;
	}

	public void setStatusMessage(String statusMessage){
		this.statusMessage = statusMessage;
	}

	public String getStatusMessage(){
		return statusMessage;
	}

	public void setStatusCode(int statusCode){
		this.statusCode = statusCode;
	}

	public int getStatusCode(){
		return statusCode;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	/**
	 * Each value is wrapped in single quotes, and the list prints through its own toString, which
	 * calls ResponseDataItem.toString for every entry. A null list prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"UpcomingHolidaysResponse{" + 
			"responseData = '" + responseData + '\'' + 
			",error = '" + error + '\'' + 
			",statusMessage = '" + statusMessage + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}



/**
 * Declared inside the response class without static, so each instance is tied to an enclosing
 * UpcomingHolidaysResponse.
 */
public class ResponseDataItem{

	/**
	 * Booleans missing from the JSON stay false, the same as an explicit false.
	 */
	@SerializedName("stateSpecific")
	private boolean stateSpecific;

	/**
	 * Ids, dates and names are all kept as raw strings, and this class does no parsing or
	 * validation of them.
	 */
	@SerializedName("stateIds")
	private String stateIds;

	@SerializedName("id")
	private String id;

	@SerializedName("holidayName")
	private String holidayName;

	@SerializedName("countryId")
	private String countryId;

	@SerializedName("holidayDate")
	private String holidayDate;

	@SerializedName("status")
	private boolean status;

	public void setStateSpecific(boolean stateSpecific){
		this.stateSpecific = stateSpecific;
	}

	public boolean isStateSpecific(){
		return stateSpecific;
	}

	public void setStateIds(String stateIds){
		this.stateIds = stateIds;
	}

	public String getStateIds(){
		return stateIds;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setHolidayName(String holidayName){
		this.holidayName = holidayName;
	}

	public String getHolidayName(){
		return holidayName;
	}

	public void setCountryId(String countryId){
		this.countryId = countryId;
	}

	public String getCountryId(){
		return countryId;
	}

	public void setHolidayDate(String holidayDate){
		this.holidayDate = holidayDate;
	}

	public String getHolidayDate(){
		return holidayDate;
	}

	public void setStatus(boolean status){
		this.status = status;
	}

	public boolean isStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"ResponseDataItem{" + 
			"stateSpecific = '" + stateSpecific + '\'' + 
			",stateIds = '" + stateIds + '\'' + 
			",id = '" + id + '\'' + 
			",holidayName = '" + holidayName + '\'' + 
			",countryId = '" + countryId + '\'' + 
			",holidayDate = '" + holidayDate + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
}
