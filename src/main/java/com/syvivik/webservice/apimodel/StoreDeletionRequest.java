package com.syvivik.webservice.apimodel;


public class StoreDeletionRequest {
}
