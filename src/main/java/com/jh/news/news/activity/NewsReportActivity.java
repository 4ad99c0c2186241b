/*
 * Lets the user report a news item. The item's id and title come from the starting intent, and the
 * typed text is sent to the feedback service. Each send first checks the network, then runs one
 * BaseActivityTask that is created on the first send and reused afterwards. Its doTask builds a
 * FeedbackInfoDTO from app, device, user and news data and posts it as JSON. success parses the
 * reply and either closes the page or shows a failure toast, and fail shows the same toast.
 */
package com.jh.news.news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.FeedBackDTO;
import com.jh.common.bean.FeedbackInfoDTO;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.praise.model.ReturnInfoDTOExt;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 新闻举报
 */
public class NewsReportActivity extends NewsBaseActivity {

	private String newsId;
	private String newsTitle;
	private Button include_nav_save_button_return;
	private Button include_nav_save_button_save;
	private TextView include_nav_textview_title;
	private EditText report_content;
	/**
	 * The service file name is appended to the feedback address from AddressConfig; the method
	 * name is added for each request.
	 */
	private String serverAddress = AddressConfig.getInstance()
			.getFeedBackAddress() + "Pelmedor.AMP.UFM.SV.AppFeedbackSV.svc/";
	/**
	 * The task is built lazily and reused, so its serverResult field keeps the last reply until
	 * doTask sets it again.
	 */
	private BaseActivityTask uploadReportTask;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		// A missing extra leaves the id or title null, and it is sent that way.
		newsId = intent.getStringExtra("NewsID");
		newsTitle = intent.getStringExtra("NewsTitle");
		setContentView(R.layout.activity_report_news);

		include_nav_save_button_return = (Button) this
				.findViewById(R.id.include_nav_save_button_return);
		include_nav_textview_title = (TextView) this
				.findViewById(R.id.include_nav_textview_title);
		include_nav_save_button_save = (Button) this
				.findViewById(R.id.include_nav_save_button_save);
		report_content = (EditText) this
				.findViewById(R.id.report_content);
		include_nav_textview_title.setText(R.string.report_news);
		include_nav_save_button_save.setText(R.string.send);

		include_nav_save_button_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 返回
				NewsReportActivity.this.finish();
			}
		});

		include_nav_save_button_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a network connection no task is created or run; only the toast shows.
				if (!NetStatus.hasNet(NewsReportActivity.this)) {
					showToast("网络连接失败，请检查网络");
					return;
				} else {
					if (uploadReportTask == null) {
						uploadReportTask = new BaseActivityTask(
								NewsReportActivity.this, getString(R.string.sending_)) {
							// Set in doTask and read in success; UnInitiateException and
							// NameNotFoundException end the task in fail instead.
							String serverResult = null;

							@Override
							public void doTask() throws JHException {
								try {
									JHHttpClient client = ContextDTO
											.getWebClient();
									FeedbackInfoDTO feedbackInfoDTO = new FeedbackInfoDTO();
									feedbackInfoDTO.setAppId(AppSystem
											.getInstance().getAppId());
									feedbackInfoDTO
											.setAppPackageId(AppSystem
													.getInstance()
													.getAppPackageId());
									Context context = AppSystem.getInstance()
											.getContext();
									PackageInfo packageInfo = context
											.getPackageManager().getPackageInfo(
													context.getPackageName(),
													0);
									// The version name is that of this app's own package.
									String clientVersion = packageInfo.versionName;
									feedbackInfoDTO
											.setClientVersion(clientVersion);
									// The text is trimmed, so spaces-only input is sent as an
									// empty description.
									feedbackInfoDTO
											.setDescription(report_content
													.getText().toString()
													.trim());
									feedbackInfoDTO
											.setPhoneModel(Build.MODEL);
									feedbackInfoDTO
											.setPhoneOS("android "
													+ Build.VERSION.RELEASE);
									// ProcessState "0" and the opinion type 1 below are the same
									// for every report.
									feedbackInfoDTO.setProcessState("0");
									feedbackInfoDTO.setUserId(ContextDTO
											.getUserId());
									String userName = ContextDTO.getUserName();

									// A null or empty name from ContextDTO falls back to the
									// account saved in SharedPreferencesUtil.
									if (userName == null
											|| userName.equals("")) {
										userName = SharedPreferencesUtil
												.getInstance().getAccount();
									}
									feedbackInfoDTO.setUserName(userName);
									// 意见反馈类型
									feedbackInfoDTO.setOpinionInfoType(1);
									feedbackInfoDTO.setNewsId(newsId);
									feedbackInfoDTO.setNewsTitle(newsTitle);
									String method = "SubmitAppFeekback";
									String url = serverAddress + method;

									// 设置最大连接时间
									client.setConnectTimeout(30000);
									// 设置读取流的等待时间
									client.setReadTimeout(90000);
									// The info DTO is nested inside a FeedBackDTO before Gson
									// turns it into the JSON body.
									FeedBackDTO backDTOSend = new FeedBackDTO();
									backDTOSend
											.setFeedbackInfoDTO(feedbackInfoDTO);
									String param = GsonUtil.format(backDTOSend);
									// The timeouts set above are 30 s to connect and 90 s to read;
									// the raw reply is kept for success to parse.
									serverResult = client.request(url, param);

								} catch (ContextDTO.UnInitiateException e) {
									throw new JHException(e.getMessage(), e);
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
									throw new JHException(e.getMessage(), e);
								}

							}

							@Override
							public void fail(String errorMessage) {
								super.fail(errorMessage);
								BaseToast.show(NewsReportActivity.this,
										R.string.send_falied);
							}

							@Override
							public void success() {
								super.success();
								ReturnInfoDTOExt resultDtoExt = GsonUtil.parseMessage(serverResult,
										ReturnInfoDTOExt.class);
								// The page closes only when the server reports success; otherwise,
								// or when its answer does not parse, it stays open with the text kept.
								if (resultDtoExt != null && resultDtoExt.isIsSuccess()) {
									BaseToast.show(NewsReportActivity.this,
											R.string.report_success);
									NewsReportActivity.this.finish();
								} else {
									BaseToast.show(NewsReportActivity.this,
											R.string.send_falied);
								}
							}

						};
					}
					// Every tap that passes the network check hands the same task object to
					// excuteTask.
					excuteTask(uploadReportTask);
				
				}
			
			}
		});
	}

	
}
