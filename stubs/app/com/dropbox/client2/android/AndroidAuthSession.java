// Stand-in for the Dropbox client library's Android session (com.dropbox.client2.android): the
// sign-in is local. Starting OAuth 2 opens no browser and authorises at once with a new token,
// finishing keeps that token, unlink forgets every token.
package com.dropbox.client2.android;

import android.content.Context;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;

import java.util.UUID;

public class AndroidAuthSession {
    private String authorizedToken;
    private String oauth2AccessToken;
    private AccessTokenPair accessTokenPair;

    /** The key pair names the app to Dropbox's servers, which are not reached here. */
    public AndroidAuthSession(AppKeyPair appKeyPair) {
    }

    public void startOAuth2Authentication(Context context) {
        authorizedToken = UUID.randomUUID().toString();
    }

    public boolean authenticationSuccessful() {
        return authorizedToken != null;
    }

    public void finishAuthentication() throws IllegalStateException {
        if (authorizedToken == null) {
            throw new IllegalStateException("No authentication to finish");
        }
        oauth2AccessToken = authorizedToken;
        authorizedToken = null;
    }

    public boolean isLinked() {
        return oauth2AccessToken != null || accessTokenPair != null;
    }

    public void unlink() {
        authorizedToken = null;
        oauth2AccessToken = null;
        accessTokenPair = null;
    }

    public void setOAuth2AccessToken(String accessToken) {
        oauth2AccessToken = accessToken;
    }

    public String getOAuth2AccessToken() {
        return oauth2AccessToken;
    }

    public void setAccessTokenPair(AccessTokenPair pair) {
        accessTokenPair = pair;
    }

    public AccessTokenPair getAccessTokenPair() {
        return accessTokenPair;
    }
}
