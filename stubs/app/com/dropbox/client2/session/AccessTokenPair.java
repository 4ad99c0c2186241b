// Stand-in for the Dropbox client library (com.dropbox.client2): an OAuth 1 access token.
package com.dropbox.client2.session;

public class AccessTokenPair {
    public final String key;
    public final String secret;

    public AccessTokenPair(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
