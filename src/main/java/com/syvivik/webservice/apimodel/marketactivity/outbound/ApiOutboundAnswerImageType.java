/*
 * Answer payload for an image question: it adds an isImage marker that is 1 for every instance,
 * plus GPS coordinates, and Gson writes both beside the inherited fields.
 */
package com.syvivik.webservice.apimodel.marketactivity.outbound;

import com.google.gson.annotations.SerializedName;

public class ApiOutboundAnswerImageType extends ApiOutboundAnswer {
	
    @SerializedName("isImage") 
    private int isImage = 1 ;
	
	@SerializedName("gpsCoordinates")
	private String gpsCoordinates;
	
	public ApiOutboundAnswerImageType(long questionId, String answerId, String gpsCoordinates) {
		super(questionId, answerId);
		this.gpsCoordinates = gpsCoordinates;
	}

}
