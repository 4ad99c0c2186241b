/*
 * Serializable response carrying a result code and message, the app id and name, and commodity
 * lists. It holds two separate commodity lists, CommodityList and comdtyList, each with its own
 * accessors; nothing here copies one into the other.
 */
package com.jh.shopgoodslistcomponent.dto;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsResDTO implements Serializable{
	
	/**
	 * 执行结果信息
	 */
	private String Message;// 结果信息
	
	/**
	 * 应用Id
	 */
	private String AppId;
	
	/**
	 * 执行结果
	 */
	private int ResultCode;// 执行结果
	
	/**
	 * Filled and read independently of comdtyList.
	 */
	private List<CommodityListDTO> CommodityList;
	
	private List<CommodityListDTO> comdtyList;
	
	/**
	 * 应用名称
	 */
	private String AppName;
	
	public int getResultCode() {
		return ResultCode;
	}

	public void setResultCode(int resultCode) {
		ResultCode = resultCode;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public List<CommodityListDTO> getCommodityList() {
		return CommodityList;
	}

	public void setCommodityList(List<CommodityListDTO> commodityList) {
		CommodityList = commodityList;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public List<CommodityListDTO> getComdtyList() {
		return comdtyList;
	}

	public void setComdtyList(List<CommodityListDTO> comdtyList) {
		this.comdtyList = comdtyList;
	}
	
}
