/*
 * Signs JSON text with an RSA private key and checks such signatures with the matching public key.
 * The Base64 signature is stored under the "JSONSign" entry of the JSON itself. Both signing and
 * checking work on the text returned by JSONFormatter.removeKey for that entry, so the signature
 * never covers itself. RSASign does the key decoding, the signing and the verifying.
 */
package com.qihoo.livecloud.tools.jsonSign;

import android.text.TextUtils;
import android.util.Pair;

import java.security.KeyPair;

public class JsonSign {
    private static final String JSONSIGN_KEY = "JSONSign";

    /**
     * 对JSON字符串进行签名
     *
     * @param json 需要签名的json str
     * @param key  签名的RSA private key
     * @return 签名后的json，形如原来的json加上一个键值对{"JSONSign":"xxxxxxxxxx"}，xxxxxxxxxx即签名字串
     * @throws Exception
     */
    public static String getJsonSign(String json, String key) throws Exception {
        // Any existing signature entry is stripped first, so the signed content matches what
        // isJsonSigned later removes and verifies.
        String sign_data = JSONFormatter.removeKey(json, JSONSIGN_KEY);
        String sign = RSASign.getSign(sign_data, key);
        return JSONFormatter.addKey(json, JSONSIGN_KEY, sign);
    }

    /**
     * 判断一个json是否已签名
     *
     * @param json 待验证的json
     * @param key  RSA public key
     * @return true表示已签名，否则未签名，或签名失败
     */
    public static boolean isJsonSigned(String json, String key) {
        boolean ret = false;
        // Empty json or key, text that fails to parse, an absent or empty signature, and any
        // exception all end as false.
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key)) {
            try {
                org.json.JSONObject obj = new org.json.JSONObject(json);
                String sign = obj.optString(JSONSIGN_KEY);
                if (!TextUtils.isEmpty(sign)) {
                    String sign_data = JSONFormatter.removeKey(json, JSONSIGN_KEY);
                    ret = RSASign.verifySign(sign_data, sign, key);
                }
            } catch (Exception e) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 该json格式异常，则已签名与未签名无区别
     * 因此当签名未通过，要先判断发生的这个异常是不是由于json不合法
     * 若是合法的json且未签名，则按符合要求处理
     *
     * @param e check result exception
     */
    public static boolean isJsonException(Exception e) {
        return e instanceof JSONException;
    }

    /**
     * 生成RSA密钥
     *
     * @param keysize 密钥位数
     * @return pair：<private key, public key>
     * @throws Exception
     */
    public static Pair<String, String> genRSAKey(int keysize) throws Exception {
        KeyPair pair = RSASign.genRSAKey(keysize);
        // Pair.first is the Base64 private key and Pair.second the public key, the order
        // getJsonSign and isJsonSigned expect.
        return new Pair(RSASign.getKeyString(pair.getPrivate()), RSASign.getKeyString(pair.getPublic()));
    }

    /**
     * Round trip with a fresh 2048-bit pair on a fixed message, printing both keys, the signature
     * and whether it verifies.
     */
    public static void testRSASign() throws Exception {
        String msg = "hello";

        Pair<String, String> key = genRSAKey(2048);
        System.out.println("Private:");
        System.out.println(key.first);
        System.out.println("Public:");
        System.out.println(key.second);

        String sign = RSASign.getSign(msg, key.first);
        System.out.println("Signature:");
        System.out.println(sign);

        System.out.print("Verification:");
        System.out.println(RSASign.verifySign(msg, sign, key.second));
    }
}
