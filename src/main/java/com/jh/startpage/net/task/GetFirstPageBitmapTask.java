package com.jh.startpage.net.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jh.app.util.BaseTask;
import com.jh.common.about.service.GetFaceTask;
import com.jh.common.app.application.AppSystem;
import com.jh.exception.JHException;

import java.io.File;

/**
 * Reads the start-page image an earlier start kept (GetFaceTask); mBitmap stays null when there
 * is none.
 */
public class GetFirstPageBitmapTask extends BaseTask {
	protected Bitmap mBitmap;

	@Override
	public void doTask() throws JHException {
		File face = GetFaceTask.getFaceFile(AppSystem.getInstance().getContext());
		if (face.exists()) {
			mBitmap = BitmapFactory.decodeFile(face.getPath());
		}
	}
}
