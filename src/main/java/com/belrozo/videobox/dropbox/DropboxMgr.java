/*
 * Lazily created process-wide singleton holding one application Context and one Dropbox, built on
 * the first getDropbox call with this object registered as its listener, so a logout from that
 * instance drops the reference and the next getDropbox builds a new one. release() logs out any
 * live Dropbox and discards the singleton.
 */
package com.belrozo.videobox.dropbox;

import android.content.Context;

public class DropboxMgr implements Dropbox.DropboxChangeListener {
    private static DropboxMgr INSTANCE = null;

    public synchronized static DropboxMgr getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DropboxMgr();
        }

        return INSTANCE;
    }

    public synchronized static void release() {
        if (INSTANCE != null) {
            INSTANCE.close();
            INSTANCE = null;
        }
    }

    private void close() {
        if (mDropbox != null) {
            mDropbox.logout();
        }
    }

    public synchronized static DropboxMgr getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DropboxMgr();
        }

        INSTANCE.setApplicationContext(context);

        return INSTANCE;
    }

    private Context mApplicationContext;

    private Dropbox mDropbox;

    public void setApplicationContext(Context context) {
        // Only the first non-null context is kept; later calls leave it unchanged.
        if (mApplicationContext == null) {
            mApplicationContext = context;
        }
    }

    public Dropbox getDropbox() {
        if (mDropbox == null) {
            mDropbox = new Dropbox(mApplicationContext, this);
        }

        return mDropbox;
    }

    @Override
    public void onLogout(Dropbox dropbox) {
        // Identity check so a logout from an older, already replaced instance leaves the current
        // one in place.
        if (mDropbox == dropbox)
            mDropbox = null;
    }

}
