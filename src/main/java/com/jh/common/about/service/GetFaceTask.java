/*
 * Fetches this app's start-page face from the BTP service and, when it names an image address,
 * downloads that image into the fixed file from getFaceFile. doTask fills the face field and
 * success later hands that same field to the subclass's success(AppPackFaceStartImgDTO), so the
 * subclass can receive null. A failed request or download ends doTask with a JHException.
 */
package com.jh.common.about.service;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取启动页图片：asks the service for the app's start-page face and keeps its image in
 * getFaceFile, where the next start's GetFirstPageBitmapTask reads it.
 */
public abstract class GetFaceTask extends BaseTask {
	private AppPackFaceStartImgDTO face;

	/**
	 * One fixed path under the app's private files directory, so each new download replaces the
	 * previous image.
	 */
	public static File getFaceFile(Context context) {
		return new File(context.getFilesDir(), "startpage_face.png");
	}

	@Override
	public void doTask() throws JHException {
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("appId", AppSystem.getInstance().getAppId());
		try {
			String url = AddressConfig.getInstance().getAddress("BTPAddress") + "Pelmedor.AMP.BTP.SV.AppPackSV.svc/GetAppPackFaceStartImg";
			face = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, GsonUtil.toJson(maps)), AppPackFaceStartImgDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e.getMessage());
		}
		// A missing face or an empty image address skips the download and leaves any kept image in
		// place.
		if (face != null && !TextUtils.isEmpty(face.getStartImgUrl())) {
			download(face.getStartImgUrl(), getFaceFile(AppSystem.getInstance().getContext()));
		}
	}

	/**
	 * Writes what url answers to file (through a temporary file, so a failed download leaves the
	 * kept one as it was).
	 */
	public static void download(String url, File file) throws JHException {
		// The bytes go first to a sibling file with the .part suffix; only a complete copy is
		// renamed over the kept image.
		File part = new File(file.getPath() + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) != -1;) {
					out.write(b, 0, n);
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
		} catch (IOException e) {
			// A partial copy is removed so it does not linger beside the kept image.
			part.delete();
			throw new JHException("download failed: " + url);
		}
		if (!part.renameTo(file)) {
			throw new JHException("can't keep " + file);
		}
	}

	@Override
	public void success() {
		success(face);
	}

	public abstract void success(AppPackFaceStartImgDTO reponse);
}
