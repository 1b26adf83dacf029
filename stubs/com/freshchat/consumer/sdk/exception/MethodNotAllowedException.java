// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, a chat service; not served, no chat server here): thrown when a call is not allowed before init.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) { super(message); }
}
