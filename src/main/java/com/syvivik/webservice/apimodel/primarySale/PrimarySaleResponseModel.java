/*
 * Holds the outcome of a primary-sale call: an error object, a status text with numeric code and
 * message, and the list of saved-data entries.
 */
package com.syvivik.webservice.apimodel.primarySale;

import com.syvivik.webservice.apimodel.ErrorModel;
import com.syvivik.webservice.apimodel.SavedDataModel;

import java.util.List;

public class PrimarySaleResponseModel {
    public ErrorModel error;
    public String status;
    public List<SavedDataModel> savedData;
    public int statusCode;
    public String statusMessage;
}
