package com.jh.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.belrozo.videobox.dropbox.DropboxSession;
import com.dropbox.client2.DropboxAPI;
import com.jh.news.more.activity.compress.CompressImageBean;
import com.jh.news.more.activity.compress.CompressImageUtill2;
import com.jh.news.news.activity.NewsDialog;
import com.pelmedor.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Runs the news dialog, the image compression and a Dropbox session: mvn -q test -Dtest=LibrariesExample */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibrariesExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The message goes in through the constructor and the labels through the setters, all
        // before show(). The three TextViews are then read back by view id.
        NewsDialog dialog = new NewsDialog(activity, "确定要删除这条收藏吗？");
        dialog.setLeftMsg("删除");
        dialog.setRightMsg("取消");
        dialog.show();
        System.out.println("dialog showing=" + dialog.isShowing() + " message="
                + ((TextView) dialog.findViewById(R.id.news_dialog_message)).getText() + " buttons="
                + ((TextView) dialog.findViewById(R.id.news_dialog_conform)).getText() + "/"
                + ((TextView) dialog.findViewById(R.id.news_dialog_cancel)).getText());

        File dir = Files.createTempDirectory("libraries").toFile();
        File image = new File(dir, "photo.png");
        // Random(1) gives the same pixels on every run. Random noise barely shrinks in PNG, so the
        // source file stays large.
        int[] noise = new java.util.Random(1).ints(320 * 240).toArray();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // NATIVE graphics mode makes this compress write real PNG bytes. PNG is lossless, so
            // the quality value 100 has no effect.
            Bitmap.createBitmap(noise, 320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CompressImageBean bean = new CompressImageUtill2().compressImage(image.getPath(), 60, 0);
        System.out.println("compressed " + image.length() + " bytes -> " + new File(bean.getLocalPath_temp()).length()
                + " bytes: " + bean);

        File account = new File(dir, "dropbox");
        new File(account, "notes").mkdirs();
        Files.write(new File(account, "notes/todo.txt").toPath(), "buy milk".getBytes());
        // The property is set before the session is built, so the session sees the folder made
        // above.
        System.setProperty("dropbox.root", account.getPath());
        DropboxSession session = new DropboxSession(activity);
        // startAuth has to come before endAuth, whose result is printed.
        session.startAuth(activity);
        System.out.println("dropbox authorised=" + session.endAuth());
        for (DropboxAPI.Entry entry : session.metadata("/notes", 100, null, true, null).contents) {
            System.out.println("dropbox entry " + entry.path + " (" + entry.bytes + " bytes)");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        session.getFile("/notes/todo.txt", null, out, null);
        // Printing the stream turns the downloaded bytes into text with the platform charset.
        System.out.println("dropbox download: " + out);
    }
}
