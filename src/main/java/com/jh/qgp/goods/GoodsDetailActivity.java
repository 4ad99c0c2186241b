/*
 * Reads the goods passed under GOODS_INFO, fills the screen with a JavaScript-enabled WebView and
 * loads that goods' detail page.
 */
package com.jh.qgp.goods;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.utils.HttpUtils;

/**
 * Goods detail: the detail web page of the goods, titled with its name.
 */
public class GoodsDetailActivity extends Activity {
	public static final String GOODS_INFO = "goodsTransInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present; GoodsShowInterfaceImpl puts it there when it starts this
		// screen.
		GoodsTransInfo info = (GoodsTransInfo) getIntent().getSerializableExtra(GOODS_INFO);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links open inside this WebView instead of being handed to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		setTitle(info.getGoodsName());
		// The goods id is appended straight onto the base URL from HttpUtils.
		webView.loadUrl(HttpUtils.getGoodsInfoWebUrl() + info.getGoodsId());
	}
}
