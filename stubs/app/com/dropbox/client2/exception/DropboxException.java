// Stand-in for the Dropbox client library (com.dropbox.client2): its checked exception.
package com.dropbox.client2.exception;

public class DropboxException extends Exception {

    public DropboxException(String message) {
        super(message);
    }
}
