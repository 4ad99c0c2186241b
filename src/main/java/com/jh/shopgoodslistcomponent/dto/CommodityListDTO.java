/*
 * Serializable commodity record whose fields use capitalized names, plus two methods that format
 * the prices shown in the grid. A DiscountPrice of -1 means no direct discount price is given;
 * prices are then derived from Price and Intensity through NumberUtils.
 */
package com.jh.shopgoodslistcomponent.dto;

import android.text.TextUtils;

import com.jh.qgp.utils.NumberUtils;

import java.io.Serializable;

public class CommodityListDTO implements Serializable {
	private String AppId;// 应用Id
	private String AppName;// 应用名称
	private String Name;// 名称
	private String Pic;
	private String RealPrice;
	private String MarketPrice;
	private String Id;
	private double Price;
	private int LimitBuyEach;
	private int LimitBuyTotal;
	private int SurplusLimitBuyTotal;
	/**
	 * The adapter treats 1 as off the shelf.
	 */
	private int State;
	/**
	 * Discount value; 10 and 0 are treated as no discount.
	 */
	private double Intensity;
	/**
	 * The adapter shows the sold-out hint when this is 0.
	 */
	private int Stock;// 库存
	private double DiscountPrice;// 折扣价
	private boolean IsActiveCrowdfunding;
	/**
	 * The adapter shows the self-take overlay when this is 1.
	 */
	private int IsEnableSelfTake;
	
	public String getAppId() {
		return AppId;
	}

	public int getIsEnableSelfTake() {
		return IsEnableSelfTake;
	}

	public void setIsEnableSelfTake(int isEnableSelfTake) {
		IsEnableSelfTake = isEnableSelfTake;
	}

	public void setAppId(String appId) {
		this.AppId = appId;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		this.AppName = appName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		this.Pic = pic;
	}

	public double getDiscountPrice() {
		return DiscountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.DiscountPrice = discountPrice;
	}

	public String getMarketPrice() {
		return MarketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.MarketPrice = marketPrice;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		this.Price = price;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public double getIntensity() {
		return Intensity;
	}

	public void setIntensity(double intensity) {
		this.Intensity = intensity;
	}

	public int getLimitBuyEach() {
		return LimitBuyEach;
	}

	public void setLimitBuyEach(int limitBuyEach) {
		this.LimitBuyEach = limitBuyEach;
	}

	public int getLimitBuyTotal() {
		return LimitBuyTotal;
	}

	public void setLimitBuyTotal(int limitBuyTotal) {
		this.LimitBuyTotal = limitBuyTotal;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		this.State = state;
	}

	public int getStock() {
		return Stock;
	}

	public void setStock(int stock) {
		this.Stock = stock;
	}

	public int getSurplusLimitBuyTotal() {
		return SurplusLimitBuyTotal;
	}

	public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
		this.SurplusLimitBuyTotal = surplusLimitBuyTotal;
	}

	public boolean isIsActiveCrowdfunding() {
		return IsActiveCrowdfunding;
	}

	public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
		this.IsActiveCrowdfunding = isActiveCrowdfunding;
	}
	
	/**
	 * With a DiscountPrice other than -1, that value is formatted directly; otherwise Price and
	 * Intensity are passed as strings to getRealPriceForSale and the result is formatted.
	 */
	public String getRealPriceRemoveZero(){
		String showPrice;
		if (DiscountPrice != -1) {
			showPrice = NumberUtils.getShowPrice(DiscountPrice);
		} else {
			String intensity = String.valueOf(Intensity);
			String price = String.valueOf(Price);
			double newp = NumberUtils.getRealPriceForSale(price, intensity);
			showPrice = NumberUtils.getShowPrice(newp);
		}
		return showPrice;
	}
	
	/**
	 * Crossed-out price: Price when a discount price exists or when Intensity is a real discount,
	 * otherwise MarketPrice parsed to a number; null when MarketPrice is null, which makes the
	 * adapter hide the price.
	 */
	public String getPriceRemoveZero(){
		String showPrice;
		if (DiscountPrice != -1) {
			showPrice = NumberUtils.getShowPrice(Price);
		} else {
			String intensity = String.valueOf(Intensity);
			if (TextUtils.isEmpty(intensity)
					|| Intensity == 10
					|| Intensity == 0) {
				if(MarketPrice != null){
					showPrice = NumberUtils.getShowPrice(NumberUtils.strToDoulbe(MarketPrice));
				}else{
					showPrice = null;
				}
			} else {
				showPrice = NumberUtils.getShowPrice(Price);
			}
			
		}
		return showPrice;
	}

	/**
	 * Stored only; neither price method reads it.
	 */
	public String getRealPrice() {
		return RealPrice;
	}

	public void setRealPrice(String realPrice) {
		this.RealPrice = realPrice;
	}
	
	
}
