/*
 * Checks under Robolectric how DropboxSession and DropboxMgr keep the app key pair and the access
 * token in the "dropbox_prefs" shared preferences. The tests write those preferences directly to
 * set up a state. They then observe it three ways: through the session's static key-pair calls,
 * through a metadata request whose refusal message shows the auth state, and through the Dropbox
 * object the manager hands out. One test sets the "dropbox.root" system property, and it is
 * cleared after every test so it cannot reach the next one.
 */
package com.belrozo.videobox.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.dropbox.client2.exception.DropboxException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DropboxSessionTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is private mode; the tests read this file back to see what the session stored, and
     * write it to prepare a state.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("dropbox_prefs", 0);

    @After
    public void clearRoot() {
        System.clearProperty("dropbox.root");
    }

    /**
     * Passes only if metadata throws DropboxException with exactly this message, since a normal
     * return reaches fail(). The message separates the states: "Internal Error!" when no token is
     * held, and "It had not authorized!" when auth was started or a token is stored but not yet
     * loaded.
     */
    private void assertRefused(DropboxSession session, String message) {
        try {
            session.metadata("/", 10, null, true, null);
            fail();
        } catch (DropboxException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void appKeyPairIsStoredOrCleared() {
        assertTrue(DropboxSession.setAppKeyPair(context, "key", "secret"));
        assertEquals("secret", DropboxSession.getAppKeyPair(context).secret);
        assertEquals("key", prefs.getString("APP_KEY", null));

        // Setting an empty secret must return false and wipe the whole preference file, including
        // this access key stored just before.
        prefs.edit().putString("ACCESS_KEY", "oauth2:").commit();
        assertFalse(DropboxSession.setAppKeyPair(context, "key", ""));
        assertTrue(prefs.getAll().isEmpty());
        assertNull(DropboxSession.getAppKeyPair(context));
    }

    @Test
    public void authStartsEndsLoadsAndLogsOut() throws Exception {
        // Points the session at the temporary folder, so the metadata of "/" requested below
        // describes that folder as a directory.
        System.setProperty("dropbox.root", folder.getRoot().getPath());
        DropboxSession first = new DropboxSession(context);
        assertRefused(first, "Internal Error!");
        first.startAuth(context);
        assertRefused(first, "It had not authorized!");
        // endAuth, called right after startAuth, succeeds and stores the access key.
        assertTrue(first.endAuth());
        assertEquals("oauth2:", prefs.getString("ACCESS_KEY", null));

        // A new session does not pick up the stored token until loadAuth is called.
        DropboxSession session = new DropboxSession(context);
        assertRefused(session, "It had not authorized!");
        session.loadAuth();
        assertTrue(session.metadata("/", 10, null, true, null).isDir);
        // close clears the stored secret, so a session made afterwards is back in the "Internal
        // Error!" state.
        session.close();
        assertNull(prefs.getString("ACCESS_SECRET", null));
        assertRefused(new DropboxSession(context), "Internal Error!");
    }

    @Test
    public void managerKeepsOneDropboxUntilItLogsOut() {
        DropboxMgr mgr = DropboxMgr.getInstance(context);
        Dropbox dropbox = mgr.getDropbox();
        // While the user stays logged in, every getInstance call gives the same Dropbox.
        assertSame(dropbox, DropboxMgr.getInstance(context).getDropbox());

        prefs.edit().putString("ACCESS_KEY", "oauth2:").putString("ACCESS_SECRET", "t").commit();
        // logout clears the stored access key, and the manager builds a new Dropbox on the next
        // getDropbox.
        dropbox.logout();
        assertNull(prefs.getString("ACCESS_KEY", null));
        assertNotSame(dropbox, mgr.getDropbox());
    }
}
