/*
 * Value holder with one getter and one setter for each of its four fields.
 */
package com.jh.recommendcomponent.dto;

import java.io.Serializable;

/**
 * One related goods row: icon, item id, name and price.
 */
public class RelatedDataContent implements Serializable {
    /**
     * All four values are Strings, price included, so no numeric parsing or formatting happens
     * here. The lowercase names differ from the RelatedTable column strings.
     */
    private String icon;
    private String itemid;
    private String name;
    private String price;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
