package com.syvivik.webservice.apimodel;


public class GeoAttributeStoreRequest {
}
