package com.jh.startpage.model;

/**
 * One ad place of the ad config (GDTResponse.AdPosConfig), in the service's field names.
 */
public class GDTRes {
	String AdPosName;
	String AdPosId;
}
