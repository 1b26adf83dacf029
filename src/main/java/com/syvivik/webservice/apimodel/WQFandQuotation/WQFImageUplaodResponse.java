/*
 * Reads an upload reply from JSON into two strings, a "sucess" value and a file name, and either
 * one stays null if the reply leaves it out.
 */
package com.syvivik.webservice.apimodel.WQFandQuotation;

import com.google.gson.annotations.SerializedName;

public class WQFImageUplaodResponse {
/**
 * The annotation string, not the field name, decides the key read.
 */
@SerializedName("sucess") private String sucess ;

public String getSucess() {
  return sucess;
}

public void setSucess(String sucess) {
  this.sucess = sucess;
}

public String getFileName() {
  return fileName;
}

public void setFileName(String fileName) {
  this.fileName = fileName;
}

@SerializedName("fileName") private String fileName ;
}
