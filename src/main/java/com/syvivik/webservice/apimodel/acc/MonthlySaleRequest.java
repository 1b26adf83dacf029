package com.syvivik.webservice.apimodel.acc;


public class MonthlySaleRequest {
}
