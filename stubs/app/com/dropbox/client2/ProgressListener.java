// Stand-in for the Dropbox client library (com.dropbox.client2): the transfer progress callback.
package com.dropbox.client2;

public abstract class ProgressListener {

    /** bytes transferred so far out of total. */
    public abstract void onProgress(long bytes, long total);
}
