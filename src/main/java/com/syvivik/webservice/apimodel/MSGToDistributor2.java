package com.syvivik.webservice.apimodel;


public class MSGToDistributor2 {
}
