package com.jh.qgp.goodssort.dto;

import com.jh.qgp.utils.NumberUtils;

/**
 * One goods of a category. DiscountPrice -1 means none: the sale price is then Price at Intensity.
 */
public class CategoryGoodsResDTO {
	private String Id;
	private String AppId;
	private String Name;
	private String Pic;
	private String MarketPrice;
	private double Price;
	private double DiscountPrice;
	private double Intensity;
	private int Stock;
	private int State;
	private int IsEnableSelfTake;
	private boolean IsActiveCrowdfunding;
	private int PromotionType;
	private int ComAttrType;

	public String getId() {
		return Id;
	}

	public String getAppId() {
		return AppId;
	}

	public String getName() {
		return Name;
	}

	public String getPic() {
		return Pic;
	}

	public double getIntensity() {
		return Intensity;
	}

	public int getStock() {
		return Stock;
	}

	public int getState() {
		return State;
	}

	public int getIsEnableSelfTake() {
		return IsEnableSelfTake;
	}

	public boolean isIsActiveCrowdfunding() {
		return IsActiveCrowdfunding;
	}

	public int getPromotionType() {
		return PromotionType;
	}

	public int getComAttrType() {
		return ComAttrType;
	}

	/** The sale price. */
	public String getRealPriceRemoveZero() {
		if (DiscountPrice != -1) {
			return NumberUtils.getShowPrice(DiscountPrice);
		}
		return NumberUtils.getShowPrice(NumberUtils.getRealPriceForSale(String.valueOf(Price), String.valueOf(Intensity)));
	}

	/**
	 * The crossed-out price: Price beside a discount price or a discount, else MarketPrice (null when
	 * missing).
	 */
	public String getPriceRemoveZero() {
		if (DiscountPrice != -1 || (Intensity != 10 && Intensity != 0)) {
			return NumberUtils.getShowPrice(Price);
		}
		return MarketPrice == null ? null : NumberUtils.getShowPrice(NumberUtils.strToDoulbe(MarketPrice));
	}
}
