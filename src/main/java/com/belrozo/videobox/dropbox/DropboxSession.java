/*
 * Wraps a Dropbox API session whose app key pair and access token are both persisted in one
 * private preferences file. The key pair comes from a static cache filled by setAppKeyPair or read
 * back from preferences, and the constructor builds a session only when a stored token exists.
 * Authentication runs as startAuth, which starts the OAuth 2 flow, then endAuth, which finishes it
 * and stores the token; loadAuth puts a stored token into an existing session. metadata and
 * getFile reach the API only through a linked session.
 */
package com.belrozo.videobox.dropbox;

import android.content.Context;
import android.content.SharedPreferences;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;

import java.io.OutputStream;

import us.zoom.androidlib.util.StringUtil;

public class DropboxSession
{
	private final static String ACCOUNT_PREFS_NAME = "dropbox_prefs";
    private final static String ACCESS_KEY_NAME = "ACCESS_KEY";
    private final static String ACCESS_SECRET_NAME = "ACCESS_SECRET";
    private final static String PREF_KEY_APP_KEY = "APP_KEY";
    private final static String PREF_KEY_APP_SECRET = "APP_SECRET";

    private final static String ZOOM_APP_KEY = "YOUR_DROPBOX_APP_KEY";
    private final static String ZOOM_APP_SECRET = "YOUR_DROPBOX_APP_SECRET";

    /**
     * Fixed key pair returned for one specific package name instead of the configured pair.
     */
    private final static AppKeyPair sZoomAppKeyPair = new AppKeyPair(ZOOM_APP_KEY, ZOOM_APP_SECRET);
    
    /**
     * Static cache of the configured key pair, shared by all sessions; null until set or loaded
     * from preferences.
     */
    private static AppKeyPair sAppKeyPair = null;   
    private final static boolean USE_OAUTH1 = false;

    private Context mContext;

    private AndroidAuthSession mSession;
    
    private DropboxAPI<AndroidAuthSession> mApi;
   
    
    private final AppKeyPair mAppKeyPair;
    
    /**
     * Result of the last endAuth call that found a session.
     */
    private boolean mSuccess = false;
    
    /**
     * Both values must be non-empty to be saved and cached. Otherwise the cache is nulled, the
     * whole preferences file is cleared (which also removes any stored access token) and false is
     * returned. A null context changes nothing and returns false.
     */
    public static boolean setAppKeyPair(Context context, String appKey, String appSecret) {
		if (context != null) {
			if (!StringUtil.isEmptyOrNull(appKey) && !StringUtil.isEmptyOrNull(appSecret)) {
				sAppKeyPair = new AppKeyPair(appKey, appSecret);
				
				SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString(PREF_KEY_APP_KEY, appKey);
				edit.putString(PREF_KEY_APP_SECRET, appSecret);
				edit.commit();
				
				return true;
			} else {
				sAppKeyPair = null;
				
				SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.clear();
				edit.commit();
				
				return false;
			}
		}
    	
		return false;
    }
    
    public static AppKeyPair getAppKeyPair(Context context) {
		if (context != null) {
			String packageName = context.getPackageName();
            if ("us.zoom.videomeetings".equals(packageName))
				return sZoomAppKeyPair;

			// Preferences are read only while the cache is empty; if either value is missing or
			// empty, the result stays null.
			if (sAppKeyPair == null) {
				
				SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
				String key = prefs.getString(PREF_KEY_APP_KEY, null);
				String secret = prefs.getString(PREF_KEY_APP_SECRET, null);
				
				// Cache the stored key pair for next use.
				if (!StringUtil.isEmptyOrNull(key) && !StringUtil.isEmptyOrNull(secret)) {
					sAppKeyPair = new AppKeyPair(key, secret);
				}
			}
			
			return sAppKeyPair;
		}
		
		return null;
    }
    
    public DropboxSession(Context context) {
    	this.mContext = context;
    	
        // May be null when no pair is configured; it is read once here and reused by every
        // createSession.
        mAppKeyPair = getAppKeyPair(mContext);
    	
    	SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
    	String key = prefs.getString(ACCESS_KEY_NAME, null);
    	String secret = prefs.getString(ACCESS_SECRET_NAME, null);
    	
    	// A session is built only when a token is stored, but the token is not applied until
    	// loadAuth is called.
    	if (!StringUtil.isEmptyOrNull(key) && !StringUtil.isEmptyOrNull(secret)) {
    		createSession();
        }
    }
        
    private void createSession() {
    	if (mSession != null)
    		mSession.unlink();
    	
		mSession = new AndroidAuthSession(mAppKeyPair);
    	
    	mApi = new DropboxAPI<AndroidAuthSession>(mSession);
    }
    
    public void close() {
    	if (mSession != null)
    		mSession.unlink();

    	// With the token entries removed, a later DropboxSession skips createSession until
    	// startAuth runs.
    	clearKeys();
    	
    	mSession = null;
    	mApi = null;
    }
    
    public void startAuth(Context context) {
    	// A linked session is left untouched; otherwise a fresh session replaces the current one
    	// before the flow starts.
    	if (context != null && !isAuthed()) {
    		createSession();
    		mSession.startOAuth2Authentication(context);
    	}
    }
    
    /**
     * Returns true only when the session reports success and finishing does not throw
     * IllegalStateException; the token is stored only in that case. Without a session it returns
     * false and leaves mSuccess unchanged.
     */
    public boolean endAuth() {
		if (mSession != null) {
			if (mSession.authenticationSuccessful()) {
				try {
					// Mandatory call to complete the auth
					mSession.finishAuthentication();
					
					// Store it locally in our app for later use
					storeAuth();
					
					mSuccess = true;
				} catch (IllegalStateException e) {
					mSuccess = false;
				}
	        } else {
	        	mSuccess = false;
	        }
			
			return mSuccess;
		}
		
		return false;
    }
    
    public boolean isAuthed() {
    	return (mSession == null ? false :  mSession.isLinked());
    }
    public void loadAuth() {
    	if (mSession == null)
    		return;
    	
    	SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
        String key = prefs.getString(ACCESS_KEY_NAME, null);
        String secret = prefs.getString(ACCESS_SECRET_NAME, null);
        if (key == null || secret == null || key.length() == 0 || secret.length() == 0) return;

        // The marker key is the one storeAuth writes for OAuth 2 tokens; any other key is treated
        // as an OAuth 1 key with its secret.
        if (key.equals("oauth2:")) {
            // If the key is set to "oauth2:", then we can assume the token is for OAuth 2.
            mSession.setOAuth2AccessToken(secret);
        } else {
            // Still support using old OAuth 1 tokens.
            mSession.setAccessTokenPair(new AccessTokenPair(key, secret));
        }
    }
    
    /**
     * The OAuth 2 token is preferred and saved with the marker key; if the session has neither
     * token, nothing is written.
     */
    public void storeAuth() {
        // Store the OAuth 2 access token, if there is one.
        String accessToken = mSession.getOAuth2AccessToken();
        if (accessToken != null) {
            SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(ACCESS_KEY_NAME, "oauth2:");
            edit.putString(ACCESS_SECRET_NAME, accessToken);
            edit.commit();
            return;
        }
        // Store the OAuth 1 access token, if there is one.
        AccessTokenPair oauth1AccessToken = mSession.getAccessTokenPair();
        if (oauth1AccessToken != null) {
            SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(ACCESS_KEY_NAME, oauth1AccessToken.key);
            edit.putString(ACCESS_SECRET_NAME, oauth1AccessToken.secret);
            edit.commit();
            return;
        }
    }


    /**
     * Removes only the token entries and keeps the stored app key pair.
     */
    public void clearKeys() {
        SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(ACCESS_KEY_NAME);
        edit.remove(ACCESS_SECRET_NAME);
        edit.commit();
    }
    
    public DropboxAPI.Entry metadata(String path, int fileLimit, String hash, boolean list,
    		String rev) throws DropboxException {
    	// mApi exists only after createSession, that is, after the constructor found a stored
    	// token or after startAuth ran.
    	if (mApi == null)
    		throw new DropboxException("Internal Error!");
    	
    	// Even with an API object, calls are refused until the session is linked.
    	if (!isAuthed())
    		throw new DropboxException("It had not authorized!");
    	
    	return mApi.metadata(path, fileLimit, hash, list, rev);
    }
    
    public DropboxAPI.DropboxFileInfo getFile(String path, String rev, OutputStream os,
    		ProgressListener listener) throws DropboxException {
    	if (mApi == null)
    		throw new DropboxException("Internal Error!");
    	
    	if (!isAuthed())
    		throw new DropboxException("It had not authorized!");
    	
    	return mApi.getFile(path, rev, os, listener);
    }
}
