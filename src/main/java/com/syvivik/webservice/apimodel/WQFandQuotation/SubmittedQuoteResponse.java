package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SubmittedQuoteResponse {
    @SerializedName("quoteslist")
    private List<QuoteListData> quoteslist;

    public List<QuoteListData> getQuoteslist() {
        return quoteslist;
    }
}
