/*
 * Uploads every crash log file in the app's crashlog directory to the log service, sending one
 * request per file from a background task. upLoadCrashLog lists the files on the calling thread.
 * The queued task then reads each file as UTF-8 text, posts it as JSON along with the app id and
 * the file name, and deletes the file once its request has returned.
 */
package com.jh.log.appender.impl.upload;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the crash logs kept in files/crashlog (one file each) to the log service; a log is
 * deleted once it is sent.
 */
public class LogUpload {

	/**
	 * The directory sits under the app's private files directory, and nothing here creates it.
	 */
	public static File getCrashLogDir(Context context) {
		return new File(context.getFilesDir(), "crashlog");
	}

	public static void upLoadCrashLog(Context context) {
		final File[] logs = getCrashLogDir(context).listFiles();
		// listFiles returns null when the directory is missing or can't be listed; in that case,
		// or when the directory is empty, no task is queued.
		if (logs == null || logs.length == 0) {
			return;
		}
		JHTaskExecutor.getInstance().addTask(new BaseTask() {
			@Override
			public void doTask() throws JHException {
				try {
					String url = AddressConfig.getInstance().getAddress("MDAddress") + "Pelmedor.AMP.MD.SV.LogSV.svc/UploadCrashLog";
					for (File log : logs) {
						Map<String, Object> maps = new HashMap<String, Object>();
						maps.put("appId", AppSystem.getInstance().getAppId());
						maps.put("fileName", log.getName());
						maps.put("content", read(log));
						// If this request throws, the task ends, so the current file and every
						// later one stay on disk for the next call.
						ContextDTO.getWebClient().request(url, GsonUtil.toJson(maps));
						log.delete();
					}
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e.getMessage());
				} catch (IOException e) {
					throw new JHException("can't read a crash log", e);
				}
			}
		});
	}

	private static String read(File file) throws IOException {
		// The buffer is sized from the file's length at read time, and readFully fills exactly
		// that many bytes.
		byte[] b = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(b);
			return new String(b, "UTF-8");
		} finally {
			in.close();
		}
	}
}
