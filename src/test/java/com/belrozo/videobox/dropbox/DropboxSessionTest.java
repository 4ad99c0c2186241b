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

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.ProgressListener;
import com.dropbox.client2.exception.DropboxException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DropboxSessionTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("dropbox_prefs", 0);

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

        prefs.edit().putString("ACCESS_KEY", "oauth2:").commit();
        assertFalse(DropboxSession.setAppKeyPair(context, "key", ""));
        assertTrue(prefs.getAll().isEmpty());
        assertNull(DropboxSession.getAppKeyPair(context));
    }

    @Test
    public void authorisedSessionListsAndDownloadsTheAccountFolder() throws Exception {
        File docs = folder.newFolder("docs");
        Files.write(new File(docs, "a.txt").toPath(), "hello dropbox".getBytes());
        System.setProperty("dropbox.root", folder.getRoot().getPath());

        DropboxSession first = new DropboxSession(context);
        assertRefused(first, "Internal Error!");
        first.startAuth(context);
        assertRefused(first, "It had not authorized!");
        assertTrue(first.endAuth());
        assertEquals("oauth2:", prefs.getString("ACCESS_KEY", null));

        DropboxSession session = new DropboxSession(context);
        assertRefused(session, "It had not authorized!");
        session.loadAuth();
        DropboxAPI.Entry entry = session.metadata("/docs", 10, null, true, null);
        assertTrue(entry.isDir);
        assertEquals("/docs/a.txt", entry.contents.get(0).path);
        assertEquals(13, entry.contents.get(0).bytes);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long[] progress = new long[1];
        session.getFile("/docs/a.txt", null, out, new ProgressListener() {
            @Override
            public void onProgress(long bytes, long total) {
                progress[0] = bytes;
            }
        });
        assertEquals("hello dropbox", out.toString());
        assertEquals(13, progress[0]);
        try {
            session.getFile("/docs/missing.txt", null, out, null);
            fail();
        } catch (DropboxException expected) {
        }

        session.close();
        assertNull(prefs.getString("ACCESS_SECRET", null));
        assertRefused(new DropboxSession(context), "Internal Error!");
    }

    @Test
    public void managerKeepsOneDropboxUntilItLogsOut() {
        DropboxMgr mgr = DropboxMgr.getInstance(context);
        Dropbox dropbox = mgr.getDropbox();
        assertSame(dropbox, DropboxMgr.getInstance(context).getDropbox());

        prefs.edit().putString("ACCESS_KEY", "oauth2:").putString("ACCESS_SECRET", "t").commit();
        dropbox.logout();
        assertNull(prefs.getString("ACCESS_KEY", null));
        assertNotSame(dropbox, mgr.getDropbox());
    }
}
