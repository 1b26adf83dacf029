// Stand-in for Firebase Storage's UploadTask (not served; no cloud server): the outcome of a local copy.
package com.google.firebase.storage;

public class UploadTask {
    private final Exception exception;

    UploadTask(Exception exception) { this.exception = exception; }

    public boolean isComplete() { return true; }

    public boolean isSuccessful() { return exception == null; }

    public Exception getException() { return exception; }
}
