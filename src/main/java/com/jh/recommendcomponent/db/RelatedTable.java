package com.jh.recommendcomponent.db;

/**
 * Column names of RCDb's related goods table.
 */
public interface RelatedTable {
    String ImageUrl = "ImageUrl";
    String ItemId = "ItemId";
    String Name = "Name";
    String Price = "Price";
}
