/*
 * Shared constants for sharing: integer codes that pick a kind of share (0, 1 and 2000 to 2004), a
 * QR code name string, and the Android package and activity class names of the apps that shares
 * can be sent to, including the system Bluetooth and messaging packages. All of them are
 * compile-time constants, so any class that reads them inlines the values and must be recompiled
 * if one changes.
 */
package com.jh.publicshareinterface.model;

public interface ShareCommonData {
	final public static String QRCODE_NAME = "qrcode_share";
	final static public int ShareContent = 2004;	// 三方分享分享出东西的适配
	/**
	 * shareApp and shareNews take 0 and 1, a range apart from the 2000 to 2004 codes in this
	 * interface, so they do not clash with those codes.
	 */
	final static public int shareApp = 0;
	final static public int shareNews = 1;
	
	final static public String BLUETOOTH_PACKAGENAME = "com.android.bluetooth";
	
	final static public int SinaWB = 2002;
	final static public String SINAWB_PACKAGENAME = "com.sina.weibo";
	final static public String SINAWB_HD_PACKAGENAME = "com.sina.weibotab";
	
	final static public int WXQQ_noAppId = 2000;
	final static public int WXQQ_hasAppId = 2001;
	final static public String WX_PACKAGENAME = "com.tencent.mm";
	/**
	 * Full activity class names inside the package named just above; a share that targets a
	 * specific screen pairs one of these with that package.
	 */
	final static public String WX_CLASS_NAME = "com.tencent.mm.ui.tools.ShareImgUI";
	final static public String WX_GROUP_CLASS_NAME = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
	
	final static public int DefaultShareContent = 2003;	// 通用三方分享
	final static public String QQ_PACKAGENAME = "com.tencent.mobileqq";
	final static public String TENCENTWB_PACKAGENAME = "com.tencent.WBlog";
	final static public String RENREN_PACKAGENAME = "com.renren.mobile.android";
	final static public String LW_PACKAGENAME = "com.alibaba.android.babylon";

	// 易信
	final static public String YX_PACKAGENAME = "im.yixin";
	final static public String YX_CLASS_NAME = "im.yixin.activity.share.ShareToSnsActivity";
	final static public String YX_GROUP_CLASS_NAME = "im.yixin.activity.share.ShareToSessionActivity";

	// 短信与彩信
	final static public String MMS_PACKAGENAME = "com.android.mms";
	final static public String MMS_SONY_PACKAGENAME = "com.sonyericsson.conversations";
}
