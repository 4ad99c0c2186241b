package com.jh.qgp.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the goods grid screens; their adapters open the crowdfunding dialog through it.
 */
public abstract class BaseQGPGridViewActivity extends FragmentActivity {

	/**
	 * bundle holds "GoodsAppId", the app of the crowdfunding goods.
	 */
	public void showCrowdfundDialog(Bundle bundle) {
		new AlertDialog.Builder(this).setTitle("众筹")
				.setMessage("该商品所属店铺正在众筹中（" + bundle.getString("GoodsAppId") + "）")
				.setPositiveButton("确定", null).show();
	}
}
