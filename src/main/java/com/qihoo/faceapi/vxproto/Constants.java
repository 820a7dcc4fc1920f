package com.qihoo.faceapi.vxproto;

/**
 * Keys and fixed values of the authorization request
 */
class Constants {
	public static final String K_URL = "http://ac.faceauth.example/CollegeTime/isExpire";
	
	/**value of key of appkey*/
	public static final String K_AK = "ak";
	/**value of key of package name*/
	public static final String K_PACKAGE_NAME = "package_name";
	/**value of key of module*/
	public static final String K_MODULE = "module";
	/** value of key of module, whose value is constant string "humanface" */
	public static final String K_VALUE_OF_MODULE = "humanface";
	/** value of key of platform*/
	public static final String K_PLATFORM = "platform";
	/** value of key of platform, whose value is constant string "android" */
	public static final String K_VALUE_OF_PLATFORM = "android";
	/** value of key of time stamp*/
	public static final String K_TIMESTAMP = "timestamp";
	/** value of key of random*/
	public static final String K_RANDOM = "random";
	/** value of key of signature*/
	public static final String K_SIGN = "sign";
}
