/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.syvivik.webservice.apimodel;

public class ResponseData {

}
