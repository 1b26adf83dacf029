package com.syvivik.webservice.apimodel.flipkart;


public class TokenResponseModel {
}
