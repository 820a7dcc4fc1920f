/*
 * Holds the JSON field names and fixed values for the authorization request built from the app's
 * details, plus the endpoint that the session task posts to.
 */
package com.qihoo.makeupapi.vxproto;

class Constants {
    /**
     * This endpoint receives the encoded request as a plain-text POST.
     */
    public static final String K_URL = "http://auth.example/CollegeTime/isExpire";
    public static final String K_AK = "ak";
    public static final String K_PACKAGE_NAME = "package_name";
    public static final String K_MODULE = "module";
    public static final String K_PLATFORM = "platform";
    public static final String K_SIGN = "sign";
    public static final String K_TIMESTAMP = "timestamp";
    public static final String K_RANDOM = "random";
    public static final String K_VALUE_OF_MODULE = "meiyan";
    public static final String K_VALUE_OF_PLATFORM = "android";
}
