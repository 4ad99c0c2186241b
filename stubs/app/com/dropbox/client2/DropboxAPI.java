// Stand-in for the Dropbox client library's API (com.dropbox.client2): the account is a local
// folder named by the system property dropbox.root; a Dropbox path "/a/b" is that folder's a/b.
// Hashes and revisions are not kept, so the hash and rev arguments are ignored.
package com.dropbox.client2;

import com.dropbox.client2.exception.DropboxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DropboxAPI<SESS_T> {
    /** The session's sign-in is local (see AndroidAuthSession); nothing here reads it. */
    public DropboxAPI(SESS_T session) {
    }

    public static class Entry {
        public String path;
        public boolean isDir;
        public long bytes;
        /** The children of a folder listed with list = true, else null. */
        public List<Entry> contents;
    }

    public static class DropboxFileInfo {
    }

    /** Describes path; a folder's children too when list is set, at most fileLimit of them. */
    public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev)
            throws DropboxException {
        File file = find(path);
        Entry entry = entry(path, file);
        if (list && entry.isDir) {
            File[] children = file.listFiles();
            Arrays.sort(children);
            if (children.length > fileLimit) {
                throw new DropboxException("Too many entries under " + path);
            }
            String base = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            entry.contents = new ArrayList<Entry>();
            for (File child : children) {
                entry.contents.add(entry(base + "/" + child.getName(), child));
            }
        }
        return entry;
    }

    /** Copies the file at path to os, telling listener (when given) the bytes done so far. */
    public DropboxFileInfo getFile(String path, String rev, OutputStream os,
            ProgressListener listener) throws DropboxException {
        File file = find(path);
        if (file.isDirectory()) {
            throw new DropboxException("Not a file: " + path);
        }
        byte[] buffer = new byte[8192];
        long done = 0;
        try (InputStream in = new FileInputStream(file)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done, file.length());
                }
            }
        } catch (IOException e) {
            throw new DropboxException(e.toString());
        }
        return new DropboxFileInfo();
    }

    private static File find(String path) throws DropboxException {
        String root = System.getProperty("dropbox.root");
        if (root == null) {
            throw new DropboxException("No Dropbox folder: the property dropbox.root is not set");
        }
        File file = new File(root, path);
        if (!file.exists()) {
            throw new DropboxException("Path not found: " + path);
        }
        return file;
    }

    private static Entry entry(String path, File file) {
        Entry entry = new Entry();
        entry.path = path;
        entry.isDir = file.isDirectory();
        entry.bytes = entry.isDir ? 0 : file.length();
        return entry;
    }
}
