package com.syvivik.webservice.apimodel;


public class SummarySaleSyncResponse {
}
