/*
 * User id, name and email, held as by in MintmOuterData.
 */
package com.syvivik.webservice.apimodel.mintm;

public class MintmUserData {
    public int id;
    public String name;
    public String email;
}
