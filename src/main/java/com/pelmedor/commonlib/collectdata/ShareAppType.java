/*
 * Integer codes for share destinations, numbered consecutively from 1001 to 1012 so that each
 * target has a distinct value; the comment above each constant names its target.
 */
package com.pelmedor.commonlib.collectdata;

public class ShareAppType {

	// 新浪微博
	public static final int SHARE_TO_SINAWB = 1001;
	// 腾讯微博
	public static final int SHARE_TO_TTWB = 1002;
	// QQ
	public static final int SHARE_TO_QQ = 1003;
	// 微信
	public static final int SHARE_TO_WX = 1004;
	//微信朋友圈
	public static final int SHARE_TO_WXFRIEND = 1005;
	// 信息
	public static final int Share_To_MMS = 1006;
	// 易信
	public static final int SHARE_TO_YX = 1007;
	//易信朋友圈
	public static final int SHARE_TO_YXFRIEND = 1008;
	//来往
	public static final int SHARE_TO_LW = 1009;
	//通讯录
	public static final int SHARE_TO_CONTACTS = 1010;
	// 人人网
	public static final int SHARE_TO_RENREN = 1011;
	// 其他
	public static final int SHARE_TO_OTHER = 1012;
	
}
