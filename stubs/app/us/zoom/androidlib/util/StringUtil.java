// Stand-in for the maker's us.zoom.androidlib string helpers: only what DropboxSession calls.
package us.zoom.androidlib.util;

public class StringUtil {

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }
}
