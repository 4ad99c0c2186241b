/*
 * Decides whether an image file needs shrinking and, when it does, re-encodes it as JPEG at a
 * given quality into a new file next to the source. compressImage compares the file's length with
 * a megabyte limit. Files within the limit are returned unchanged, with their bounds read by
 * getImageWH, and larger ones go through compressImage_Size. Both paths fill a CompressImageBean,
 * and only the compression path can set its failure flag. deleteTempImg removes a file by path
 * when it exists.
 */
package com.jh.news.more.activity.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jh.util.GUID;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Returns a CompressImageBean; callers read localPath_temp for the file to use and isfailed for
 * a decode or write failure.
 */
public class CompressImageUtill2 {

	/**
	 * @param newPath 原图片路径
	 * @param compress 压缩质量
	 * @param size 不需要压缩的最大图片大小（MB）
	 */
	public CompressImageBean compressImage(String newPath, int compress, int size) {
		File file = new File(newPath);
		CompressImageBean bean = new CompressImageBean();
		// 如果图片大小小于要压缩的大小就不需要压缩
		if (file.length() <= (size * 1024 * 1024)) {
			// No copy is made here, so the temp path equals the source path. The new name is a
			// fresh GUID plus the text from the last dot, for example ".png" for "a.png", so the
			// path must contain a dot.
			bean.setLocalPath(newPath);
			bean.setLocalPath_temp(newPath);
			// 生成guid作为新的图片名称
			bean.setLocalPath_guid(GUID.getGUID()
					+ newPath.substring(newPath.lastIndexOf("."),
							newPath.length()));
			// 返回图片的宽和高
			int[] wh = getImageWH(newPath);
			bean.setWidth(wh[0]);
			bean.setHeight(wh[1]);
		} else {
			// 如果图片大小大于要压缩的大小就需要压缩
			bean = compressImage_Size(newPath, compress, size);
		}
		return bean;
	}

	public CompressImageBean compressImage_Size(String newPath, int compress,
			int size) {
		// 临时guid，用来给压缩图片命名
		String uuid =GUID.getGUID();
		// 路径
		String newPathTemp = newPath.substring(0, newPath.lastIndexOf(".")) + "_" + compress
				+ "_" + uuid + newPath.substring(newPath.lastIndexOf("."),newPath.length());
		// For "/img/a.jpg" at quality 80 the temp path is "/img/a_80_" + GUID + ".jpg", and the
		// name is that same GUID + ".jpg".
		CompressImageBean bean = new CompressImageBean();
		bean.setLocalPath(newPath);
		bean.setLocalPath_temp(newPathTemp);
		// 生成guid作为新的图片名称
		bean.setLocalPath_guid(uuid
				+ newPath.substring(newPath.lastIndexOf("."),
						newPath.length()));

		Bitmap image;
		try {
			image = BitmapFactory.decodeFile(newPath);
		} catch (java.lang.OutOfMemoryError o) {
			o.printStackTrace();
			BitmapFactory.Options option = new BitmapFactory.Options();
			// After an out-of-memory failure the decode is retried once at half width and half
			// height, so the stored size then describes the smaller image.
			option.inSampleSize = 2;
			image = BitmapFactory.decodeFile(newPath, option);
		}
		if (image != null) {
			// 质量压缩
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The output is always JPEG, whatever extension the temp path keeps, and it is fully
			// encoded in memory before the target file is touched.
			image.compress(Bitmap.CompressFormat.JPEG, compress, baos);

			// 获取宽高
			bean.setWidth(image.getWidth());
			bean.setHeight(image.getHeight());
			File f = new File(newPathTemp);
			// Any file already at the temp path is deleted before the new bytes are written.
			if (f.exists()) {
				f.delete();
			}
			try (FileOutputStream out = new FileOutputStream(f)) {
				baos.writeTo(out);
				baos.flush();
				out.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				bean.setIsfailed(true);
			} catch (IOException e) {
				e.printStackTrace();
				bean.setIsfailed(true);
			}
			// 回收资源
			image.recycle();
		} else {
			// A null decode, like a write error above, sets the failure flag.
			bean.setIsfailed(true);
		}

		return bean;
	}

	/**
	 * 获取图片的宽和高
	 */
	public int[] getImageWH(String localPath) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		// Only the header is decoded, so no pixels are allocated; if the file cannot be decoded,
		// Android sets outWidth and outHeight to -1.
		option.inJustDecodeBounds = true;
		option.inSampleSize = 1;
		BitmapFactory.decodeFile(localPath, option);
		return new int[] { option.outWidth, option.outHeight };
	}

	/**
	 * The method is static, so a path can be removed without an instance.
	 */
	public static void deleteTempImg(String newPath) {
		File f = new File(newPath);
		if (f.exists()) {
			f.delete();
		}
	}
}
