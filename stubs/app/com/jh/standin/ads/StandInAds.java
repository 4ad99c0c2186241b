// Stand-in for the ad services (the advertisement module, the ad manager and the Tc and BD splash
// SDKs), which are outside services not in this repository. Settings (system properties):
// ad.show=true gives the advertisement module a full-screen start-page ad to show; ad.platform
// ("0" Tc, "1" BD) is the splash platform the ad manager names. Both are unset by default: no ad.
// Where an ad would show, a plain coloured placeholder view with a label is put.
package com.jh.standin.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.admanagerinterface.dto.PlatformADDto;
import com.jh.admanagerinterface.interfaces.IADManager;
import com.jh.bdadinterface.IBDSplashAd;
import com.jh.tccomponentinterface.interfaces.IShowAd;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.jinhe.publicAdvertisementInterface.interfaces.AdsFisrtPageCallBackManager;
import com.jinhe.publicAdvertisementInterface.interfaces.AdvertiseShow;
import com.jinhe.publicAdvertisementInterface.interfaces.IAdsFisrtPageCallBack;
import com.jinhe.publicAdvertisementInterface.interfaces.IStartPageAdvertise;

public class StandInAds implements IStartPageAdvertise, IADManager, IShowAd, IBDSplashAd {

	private static TextView placeholder(Context context, String text, int color) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setTextSize(28);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(color);
		return view;
	}

	@Override
	public RelativeLayout startLoadAdvertise(Activity activity, RelativeLayout view, final AdvertiseShow show, View.OnClickListener click) {
		final RelativeLayout adView = view != null ? view : new RelativeLayout(activity);
		adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		adView.setOnClickListener(click);
		if (Boolean.getBoolean("ad.show")) {
			// Loads "from the network": answers on the main thread after the caller's set-up.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					IAdsFisrtPageCallBack callBack = AdsFisrtPageCallBackManager.getInstance().getCurrentActivity();
					if (callBack != null) {
						callBack.loadAdsSuccess(new AdvertiseResponseDTO("ad-start-1", "广告 AD"), "startpage");
					}
					show.advertiseShowing(adView, 3);
				}
			});
		}
		return adView;
	}

	@Override
	public void fillDataByFirstPage(RelativeLayout view, AdvertiseResponseDTO bean, String location) {
		if (view != null) {
			view.removeAllViews();
			view.addView(placeholder(view.getContext(), bean.getADName(), Color.rgb(0xAD, 0x14, 0x57)),
					new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void clickAdvertise(RelativeLayout view) {
		System.out.println("ad stand-in: ad clicked");
	}

	@Override
	public String getADPlat(Context context, String place) {
		return System.getProperty("ad.platform");
	}

	@Override
	public PlatformADDto getSepecialConfig(Context context, String plat, String place) {
		return new PlatformADDto("app-" + plat, "splash-" + place);
	}

	@Override
	public void splashAD(Activity activity, ViewGroup vContainer, String adAppId, String startAd) {
		vContainer.addView(placeholder(activity, "Tc 广告 " + startAd, Color.rgb(0x00, 0x69, 0x5C)), 0);
	}

	@Override
	public void bannerAD(Activity activity, ViewGroup vContainer, String adAppId, String bannerId) {
		vContainer.addView(placeholder(activity, "Tc banner " + bannerId, Color.rgb(0x00, 0x69, 0x5C)), 0);
	}

	@Override
	public void showSplashAD(Activity activity, ViewGroup vContainer, Object listener, String adId, String adAppId) {
		vContainer.addView(placeholder(activity, "BD 广告 " + adId, Color.rgb(0x28, 0x35, 0x93)), 0);
	}
}
