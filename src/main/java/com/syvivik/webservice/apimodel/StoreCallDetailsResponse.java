package com.syvivik.webservice.apimodel;


public class StoreCallDetailsResponse {
}
