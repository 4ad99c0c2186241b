/*
 * Tests CompressImageUtill2.compressImage on PNG files the test writes itself. Robolectric's
 * native graphics mode is used, so bitmaps are really encoded and decoded. Each test reads the
 * returned CompressImageBean: the local and temp paths, a generated file name, the size and the
 * failed flag. Depending on the arguments, the image passes as it is or is re-encoded as JPEG into
 * a new file next to it. Undecodable input and an unwritable copy set the failed flag instead of
 * throwing.
 */
package com.jh.news.more.activity.compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressImageUtill2Test {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final CompressImageUtill2 util = new CompressImageUtill2();

    private String png(String name) throws Exception {
        File file = folder.newFile(name);
        // The image is 40 by 30 and filled with one colour, so its size can be checked after
        // compression.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void imageUnderTheLimitPassesAsItIs() throws Exception {
        String path = png("small.png");
        // The path comes back unchanged as both the local and the temp path, and the generated
        // name is at least eight hex digits or dashes followed by .png.
        CompressImageBean bean = util.compressImage(path, 80, 1);

        assertEquals(path, bean.getLocalPath());
        assertEquals(path, bean.getLocalPath_temp());
        assertTrue(bean.getLocalPath_guid().matches("[0-9a-fA-F-]{8,}\\.png"));
        assertEquals(40, bean.getWidth());
        assertEquals(30, bean.getHeight());
        assertFalse(bean.isIsfailed());
    }

    @Test
    public void imageOverTheLimitIsWrittenAsJpegUnderANewName() throws Exception {
        String path = png("big.png");
        CompressImageBean bean = util.compressImage(path, 50, 0);

        String guid = bean.getLocalPath_guid().replace(".png", "");
        // The copy is named from the original name, then "_", the second argument, "_" and the
        // generated id, before the extension: big.png becomes big_50_<id>.png.
        assertEquals(path.replace("big.png", "big_50_" + guid + ".png"), bean.getLocalPath_temp());
        byte[] bytes = Files.readAllBytes(new File(bean.getLocalPath_temp()).toPath());
        // Every JPEG file starts with the bytes FF D8, so the copy is JPEG even though its name
        // ends in .png.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, new byte[] {bytes[0], bytes[1]});
        assertEquals(40, BitmapFactory.decodeFile(bean.getLocalPath_temp()).getWidth());
        assertEquals(40, bean.getWidth());
        assertEquals(30, bean.getHeight());
        // The original file is left in place.
        assertTrue(new File(path).exists());
        assertFalse(bean.isIsfailed());

        // deleteTempImg removes the copy it is given.
        CompressImageUtill2.deleteTempImg(bean.getLocalPath_temp());
        assertFalse(new File(bean.getLocalPath_temp()).exists());
    }

    @Test
    public void undecodableFileIsMarkedFailed() throws Exception {
        File file = folder.newFile("broken.jpg");
        Files.write(file.toPath(), "not an image".getBytes());
        CompressImageBean bean = util.compressImage(file.getPath(), 80, 0);

        assertTrue(bean.isIsfailed());
        // No copy is left behind for a file that cannot be decoded.
        assertFalse(new File(bean.getLocalPath_temp()).exists());
    }

    @Test
    public void unwritableCopyIsMarkedFailed() throws Exception {
        // a picture without an extension in a folder with a dot: the copy's folder does not exist
        folder.newFolder("2026.12");
        CompressImageBean bean = util.compressImage(png("2026.12/photo"), 50, 0);

        // The failure is reported in the bean rather than thrown, and no copy remains.
        assertTrue(bean.isIsfailed());
        assertFalse(new File(bean.getLocalPath_temp()).exists());
    }
}
