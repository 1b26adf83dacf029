package com.syvivik.model;

public class QuotationDetails {
    private String quotationNumber;
    private String sentTo;
    private String companyName;
    private String date;
    private String filePath;

    public QuotationDetails(String quotationNumber, String sentTo, String companyName, String date, String filePath) {
        this.quotationNumber = quotationNumber;
        this.sentTo = sentTo;
        this.companyName = companyName;
        this.date = date;
        this.filePath = filePath;
    }

    public String getQuotationNumber() { return quotationNumber; }
    public String getSentTo() { return sentTo; }
    public String getCompanyName() { return companyName; }
    public String getDate() { return date; }
    public String getFilePath() { return filePath; }
}
