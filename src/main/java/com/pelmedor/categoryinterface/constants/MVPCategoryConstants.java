/*
 * Holds the component keyword string "mvpcategory" in a static field.
 */
package com.pelmedor.categoryinterface.constants;

/**
 * MVPCategory 组件关键字
 */
public class MVPCategoryConstants {
	
	public static String MVPCategory = "mvpcategory";

}
