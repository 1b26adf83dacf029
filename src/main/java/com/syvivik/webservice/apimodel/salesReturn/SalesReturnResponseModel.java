/*
 * Response holder carrying a status text and numeric code, a message, an optional error and the
 * list of saved-data entries.
 */
package com.syvivik.webservice.apimodel.salesReturn;

import com.syvivik.webservice.apimodel.ErrorModel;
import com.syvivik.webservice.apimodel.SavedDataModel;

import java.util.List;

public class SalesReturnResponseModel {
    public String status;
    public int statusCode;
    public String statusMessage;
    public ErrorModel error;
    public List<SavedDataModel> savedData;
}
