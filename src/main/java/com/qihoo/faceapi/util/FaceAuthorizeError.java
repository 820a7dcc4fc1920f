/*
 * Integer result codes that the authorization flow hands to the callback. Local failures are
 * negative, such as -100 when VxProtoEcho finds no network, -101 from an encoding exception and
 * -3000 when StartSessionTask cannot reach or read the server. The callback can also receive
 * values not listed here: a non-200 HTTP status passes through unchanged, and the results of
 * native build and parse are forwarded as they are. Code that switches over these constants should
 * therefore handle other values.
 */
package com.qihoo.faceapi.util;

public class FaceAuthorizeError {
    /**
     * Authentication error
     */
    public static final int AUTHENT_ERROR = -11;
    /**
     * Internal error authenticated
     */
    public static final int INTERNA_ERROE = 10;
    /**
     * Illegal parameter
     */
    public static final int ARGUMEN_INVALIDT = 11;
    /**
     * Illegal signature
     */
    public static final int SIG_INVALID = 12;
    /**
     * Unsupported coding
     */
    public static final int UNSUPPORTEDENCODE = -101;
    /**
     * By name, 0 means success and -1 an unknown error.
     */
    public static final int AUTHENT_OK = 0;
    public static final int UNKNOW_ERROR = -1;
    
	/**
	 * Small positive codes from 1 to 43, none of which fall in the HTTP status range 100 to 599
	 * that can also reach the callback.
	 */
	public static final int SYSTEM_ERROR = 9;
	public static final int OPERATE_FAILES = 1;
	public static final int WRONG_PLATFORM_INFORMATION = 27;
	public static final int ARGUMENT_NULL = 28;
	public static final int PARAMETER_NOT_EXIST = 29;
	public static final int INCORRECT_ENTRY_SIGNATURE = 30;
	public static final int USER_NOT_EXIST = 31;
	public static final int PARAMETER_FORMATTING_ERROR = 32;
	public static final int FLOOD_REQUEST = 34;
	public static final int SERVER_REJECTED = 35;
	public static final int FACE_REDIS_OPERATE_FAILES = 36;
	public static final int STATION_PARAMETER_DOES_NOT_EXIST = 39;
	public static final int ACCESS_WITHOUT_PERMISSION = 43;
    
	/** Service Exception*/
	public static final int SERVER_EXCEPTION = 9997;
	/** Request failed, please try again later */
	public static final int REQUEST_FAILED = 1307;
	/** System upgrading */
	public static final int SYSTEM_UPGRADING = 9999;
	/** No available network */
	public static final int NO_NETWORKING = -100;
	/** Failed to connect to the server*/
	public static final int CONNECT_SERVER_ERROR = -3000;
	
	/**
	 * The VXERR_ codes form a contiguous negative block from -2 to -8, between UNKNOW_ERROR and
	 * NO_NETWORKING.
	 */
	public static final int VXERR_ENC_REQUEST = -2;
	public static final int VXERR_DEC_RESPONSE = -3;
	public static final int VXERR_OUTOFMEMORY = -4;
	public static final int VXERR_NO_SYMKEY = -5;
	public static final int VXERR_SYMKEY_EXPIRED = -6;
	public static final int VXERR_CANCELED = -7;
	public static final int VXERR_NETQUERY = -8;
	
	/**
	 * By name, codes 100025 to 100110 cover request decoding, parameters, signature and timestamp
	 * checks.
	 */
	public static final int NON_VALID_BASE64_DATA = 100100;
	public static final int DECRYPTION_FAILED = 100101;
	public static final int DECRYPTION_NOT_JSON = 100102;
	public static final int PARAMETER_INCOMPLETE = 100103;
	public static final int AK_FORMAT_ERROR = 100104;
	public static final int PACKAGE_NAME_FORMAT_ERROR = 100105;
	public static final int NO_USER_INFORMATION_FOUND = 100106;
	public static final int SIGN_VALIDATION_FAILED = 100107;
	public static final int SIGN_HAS_BEEN_USED = 100108;
	public static final int AUTHENTICATION_FAILED = 100109;
	public static final int TIME_STAMP_EXPIRES = 100110;
	public static final int DATA_DECRYPTION_FAILED = 100025;
	public static final int DATA_PARSING_FAILED = 100026;
	public static final int INTERFACE_NOT_AUTHORIZED = 100029;
	
	/**
	 * By name, codes 100200 to 100202 concern module configuration and expiry.
	 */
	public static final int NFD_CONFIGURATION = 100200;
	public static final int NFD_MODULE = 100201;
	public static final int MODULE_EXPIRED = 100202;
}
