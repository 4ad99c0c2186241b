/*
 * Stores category data as JSON strings in one private shared-preferences file. It uses two keys:
 * an older key holds a plain category list, and a newer key holds the whole drawer response with
 * its second-level categories. Each call opens its own SharedPreferenceUtil on the application
 * context. Every method catches any exception and only logs it, so a reader gets null for a
 * missing or unreadable entry, and a failed save gives no signal to the caller.
 */
package com.jh.qgp.goodssort.util;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.util.SharedPreferenceUtil;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortDrawerResDTO;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

import java.util.List;

/**
 * 商品分类缓存工具类
 */
public class GoodsSortCacheUtil {
	/**
	 * Name of the preferences file shared by all four methods.
	 */
	private static final String QGP_SHARED_INFO = "qgpsharedinfo";
	/**
	 * Key of the older plain category list used by the deprecated pair.
	 */
	private static final String CATEINFO = "cateinfo";
	private static final String CATEINFONEW = "cateinfonew"; //二级分类缓存
	
	/**
	 * 读取缓存
	 */
	@Deprecated
	public static  List<CategorySDTO> getGoodsSortCache() {
		List<CategorySDTO> goodsSortSort = null;
		try {
			SharedPreferenceUtil sharedctxUtil = new SharedPreferenceUtil(
					AppSystem.getInstance().getContext(),
					QGP_SHARED_INFO,
					Context.MODE_PRIVATE, false);
			String saveInfo = null;
			// The default of null means an absent key skips parsing and the method returns null.
			saveInfo = sharedctxUtil.loadStringKey(CATEINFO, null);
			if (saveInfo != null) {
				goodsSortSort = GsonUtil.parseList(saveInfo, CategorySDTO.class);
			}
		} catch (Exception e) {
			LogUtil.println("get cate info error");
		}
		return goodsSortSort;
	}

	/**
	 * 保存缓存
	 */
	@Deprecated
	public static void saveGoodsSortInfo(List<CategorySDTO> goodsSortSort) {
		try {
			SharedPreferenceUtil sharedUtil = new SharedPreferenceUtil(
					AppSystem.getInstance().getContext(),
					QGP_SHARED_INFO, Context.MODE_PRIVATE, true);
			// Overwrites any previous list under the same key; a null list is stored as whatever
			// GsonUtil.format produces for it.
			sharedUtil.saveStringKey(CATEINFO,GsonUtil.format(goodsSortSort));
		} catch (Exception e) {
			LogUtil.println("save cate info error");
		}
	}
	
	
	/**
	 * 读取带二级分类缓存
	 */
	public static  GoodsSortDrawerResDTO getGoodsSortCacheNew() {
		try {
			SharedPreferenceUtil sharedctxUtil = new SharedPreferenceUtil(
					AppSystem.getInstance().getContext(),
					QGP_SHARED_INFO,
					Context.MODE_PRIVATE, false);
			String saveInfo = null;
			// Reads the newer key only, so data saved by the deprecated methods is never returned
			// here.
			saveInfo = sharedctxUtil.loadStringKey(CATEINFONEW, null);
			if (saveInfo != null) {
				// The whole response DTO is rebuilt, and the caller must still check its category
				// list for emptiness.
				return GsonUtil.parseMessage(saveInfo, GoodsSortDrawerResDTO.class);
			}
		} catch (Exception e) {
			LogUtil.println("get cate info error");
		}
		return null;
	}

	/**
	 * 保存带二级分类缓存
	 */
	public static void saveGoodsSortInfoNew(GoodsSortDrawerResDTO returnInfo) {
		try {
			SharedPreferenceUtil sharedUtil = new SharedPreferenceUtil(
					AppSystem.getInstance().getContext(),
					QGP_SHARED_INFO, Context.MODE_PRIVATE, true);
			// Replaces the previous drawer response entirely rather than merging with it.
			sharedUtil.saveStringKey(CATEINFONEW, GsonUtil.format(returnInfo));
		} catch (Exception e) {
			LogUtil.println("save cate info error");
		}
	}
}
