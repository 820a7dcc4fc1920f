/*
 * Holds the integer results passed to the authorization callback. Zero means success, small
 * negatives are local or native failures, and positive codes come back from the server side.
 */
package com.qihoo.makeupapi.vxproto;

public class MakeUpAuthorizeError {

    /**
     * Zero is the only success value, so callers compare against it to tell success from every
     * failure.
     */
    public static final  int AUTHENT_OK = 0;//	授权成功
    public static final  int AUTHENT_ERROR = -11;//	授权失败
    public static final  int UNKNOW_ERROR = -1;//	未知错误
    /**
     * Sent when no connection is found, before any request is built.
     */
    public static final  int NO_NETWORKING = -100;//	无网络
    /**
     * Sent when starting authorization throws an encoding exception.
     */
    public static final  int UNSUPPORTEDENCODE = -101;//	不支持的编码
    /**
     * Sent when the session task fails with I/O or gets an HTML page instead of data. The response
     * handler also sends it when the Base64 is undecodable or the timestamp is not numeric.
     */
    public static final  int CONNECT_SERVER_ERROR=-3000;//连接服务器出错
    public static final  int VXERR_ENC_REQUEST = -2;//请求加密失败
    public static final  int VXERR_DEC_RESPONSE = -3;//响应解密失败
    public static final  int VXERR_OUTOFMEMORY = -4;//内存不足
    public static final  int VXERR_NO_SYMKEY = -5;//没有对称密钥
    public static final  int VXERR_SYMKEY_EXPIRED = -6;//对称密钥已过期
    public static final  int VXERR_CANCELED = -7;//已取消
    public static final  int VXERR_NETQUERY = -8;//网络请求出错
    //NDK 服务器返回
    public static final  int  OPERATE_FAILES =1; //其他错误，应该是不在的，纯安全检查
    public static final  int  INTERNA_ERROE =10;//内部错误
    public static final  int  ARGUMEN_INVALIDT =11;//参数非法
    public static final  int  SYSTEM_ERROR =9; //系统错误
    public static final  int  SIG_INVALID =12; //签名非法
    public static final  int  WRONG_PLATFORM_INFORMATION =27; //错误的平台信息
    public static final  int  ARGUMENT_NULL =28; //参数为空
    public static final  int  PARAMETER_NOT_EXIST =29; //参数不存在
    public static final  int  INCORRECT_ENTRY_SIGNATURE =30; //对入口签名不正确
    public static final  int  USER_NOT_EXIST =31; //用户不存在
    public static final  int  PARAMETER_FORMATTING_ERROR =32; //参数格式化错误
    public static final  int  FLOOD_REQUEST =34; //洪水请求
    public static final  int  SERVER_REJECTED =35; //服务器拒绝
    public static final  int  ACCESS_WITHOUT_PERMISSION =43; //无权访问
    public static final  int  REQUEST_FAILED =1307; //请求失败
    public static final  int  SYSTEM_UPGRADING =9999; //系统正在升级中
    public static final  int  SERVER_EXCEPTION =9997; //服务器异常
    public static final  int  TIME_STAMP_EXPIRES =100110; //time_stamp过期
    public static final  int  AUTHENTICATION_FAILED =100109; //认证失败
    public static final  int  SIGN_HAS_BEEN_USED =100108; //签名已被使用
    public static final  int  SIGN_VALIDATION_FAILED =100107; //签名校验失败
    public static final  int  NO_USER_INFORMATION_FOUND =100106; //没有找到用户信息
    public static final  int  PACKAGE_NAME_FORMAT_ERROR =100105; //pkgname格式错误
    public static final  int  AK_FORMAT_ERROR =100104; //ak格式错误
    public static final  int  PARAMETER_INCOMPLETE =100103; //参数不完整
    public static final  int  DECRYPTION_NOT_JSON =100102; //解密后不是JSON
    public static final  int  DECRYPTION_FAILED =100101; //解密失败
    public static final  int  NON_VALID_BASE64_DATA =100100; //非有效的base64数据
    public static final  int  DATA_PARSING_FAILED =100026; //数据解析失败
    public static final  int  DATA_DECRYPTION_FAILED =100025; //数据解密失败
    public static final  int  INTERFACE_NOT_AUTHORIZED =100029; //接口未授权
    public static final  int  NFD_CONFIGURATION =100200; //NFD 配置
    public static final  int  NFD_MODULE =100201; //NFD 模块
    public static final  int  MODULE_EXPIRED =100202; //模块过期
    public static final  int  STATION_PARAMETER_DOES_NOT_EXIST =39; //台站参数不存在
    public static final  int  FACE_REDIS_OPERATE_FAILES =36; //人脸识别redis操作失败
}
