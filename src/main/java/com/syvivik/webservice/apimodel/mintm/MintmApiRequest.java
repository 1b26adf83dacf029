/*
 * Request body that carries one of two field sets: macId with from and to, or name, code, mobile
 * and location.
 */
package com.syvivik.webservice.apimodel.mintm;

class MintmApiRequest {
    private String macId;
    private String from;
    private String to;

    private String name;
    private String code;
    private String mobile;
    private String location;


    /**
     * Leaves name, code, mobile and location null.
     */
    public MintmApiRequest(String macId, String from, String to) {
        this.macId = macId;
        this.from = from;
        this.to = to;
    }

    /**
     * Leaves macId, from and to null.
     */
    public MintmApiRequest(String name, String code, String mobile, String location) {
        this.name = name;
        this.code = code;
        this.mobile = mobile;
        this.location = location;
    }
}
