package com.syvivik.webservice.apimodel.parijat;


public class ReverseGeoCodeResponse {
}
