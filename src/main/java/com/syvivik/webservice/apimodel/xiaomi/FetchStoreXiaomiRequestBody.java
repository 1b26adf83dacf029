package com.syvivik.webservice.apimodel.xiaomi;


public class FetchStoreXiaomiRequestBody {
}
