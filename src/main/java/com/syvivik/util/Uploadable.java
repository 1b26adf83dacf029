/*
 * Declares one boolean-returning operation, sendLocalDataOnServer, that implementers supply.
 */
package com.syvivik.util;

public interface Uploadable {
    boolean sendLocalDataOnServer();
}
