package com.belrozo.videobox.dropbox;

import android.content.Context;

/**
 * One user's Dropbox link, kept through a DropboxSession; logout ends the session and tells the
 * listener.
 */
public class Dropbox {

    public interface DropboxChangeListener {
        void onLogout(Dropbox dropbox);
    }

    private final DropboxSession mSession;
    private final DropboxChangeListener mListener;

    public Dropbox(Context context, DropboxChangeListener listener) {
        // DropboxMgr may hand over no context; then there is no session to end.
        mSession = context == null ? null : new DropboxSession(context);
        mListener = listener;
    }

    public void logout() {
        if (mSession != null)
            mSession.close();

        mListener.onLogout(this);
    }
}
