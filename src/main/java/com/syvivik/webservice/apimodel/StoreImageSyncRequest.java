package com.syvivik.webservice.apimodel;


public class StoreImageSyncRequest {
}
