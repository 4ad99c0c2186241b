package com.jh.qgp.goodssort.dto;

/**
 * A third-level category.
 */
public class ThirdCategoryDTO extends BaseCategorySDTO {
}
