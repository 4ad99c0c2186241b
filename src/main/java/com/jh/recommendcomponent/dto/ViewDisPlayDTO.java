/*
 * Immutable value object: the constructor sets all six values, and the getters only read them
 * back. To change any value, a caller builds a new instance.
 */
package com.jh.recommendcomponent.dto;

/**
 * One goods item as the caller hands it to a recommend adapter.
 */
public class ViewDisPlayDTO {
    private String itemId;
    private String appId;
    private String name;
    private String price;
    private String marketPrice;
    private String imageUrl;

    /**
     * Each argument is stored as given, null included. price and marketPrice stay Strings, so any
     * formatting is left to the reader.
     */
    public ViewDisPlayDTO(String itemId, String appId, String name, String price,
            String marketPrice, String imageUrl) {
        this.itemId = itemId;
        this.appId = appId;
        this.name = name;
        this.price = price;
        this.marketPrice = marketPrice;
        this.imageUrl = imageUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
