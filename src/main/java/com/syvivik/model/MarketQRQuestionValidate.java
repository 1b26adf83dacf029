package com.syvivik.model;

public class MarketQRQuestionValidate {
    private String uName;
    private String qrCode;

    @Override
    public String toString() {
        return "MarketQRQuestionValidate{uName='" + uName + "', qrCode='" + qrCode + "'}";
    }

    public void setuName(String uName) { this.uName = uName; }
    public void setQrCode(String qrCode) { this.qrCode = qrCode; }
}
