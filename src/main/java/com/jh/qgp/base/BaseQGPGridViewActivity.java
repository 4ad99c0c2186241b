package com.jh.qgp.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the goods grid screens; their adapters open the crowdfunding dialog through it.
 */
public abstract class BaseQGPGridViewActivity extends FragmentActivity {

	/**
	 * Tells that the goods are crowdfunded; bundle holds "GoodsAppId", the app of the goods.
	 */
	public void showCrowdfundDialog(Bundle bundle) {
		new AlertDialog.Builder(this).setTitle("众筹").setMessage("该商品正在众筹中")
				.setPositiveButton("确定", null).show();
	}
}
