/*
 * RSA signing helpers that use SHA1WithRSA. Keys travel as Base64 strings without line breaks:
 * getKeyString makes them from the key's standard encoding, and getPrivateKey (PKCS#8) and
 * getPublicKey (X.509) read them back. A string from getKeyString can therefore be fed straight
 * into getSign or verifySign. Data is signed as its UTF-8 bytes, so signer and verifier must pass
 * exactly the same text.
 */
package com.qihoo.livecloud.tools.jsonSign;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

class RSASign {
    /**
     * Signing and verifying both use this one algorithm name, so changing it stops signatures made
     * earlier from verifying.
     */
    final static String SIGN_ALGO = "SHA1WithRSA";

    /**
     * 生成RSA密钥对
     *
     * @param keysize 密钥size，一般为2048
     * @return 密钥对
     * @throws Exception
     */
    public static KeyPair genRSAKey(int keysize) throws Exception {
        KeyPairGenerator kg = KeyPairGenerator.getInstance("RSA");
        kg.initialize(keysize);
        return kg.generateKeyPair();
    }

    /**
     * The key must be the NO_WRAP Base64 form of an X.509-encoded public key; bad Base64 or a
     * wrong encoding throws.
     */
    private static PublicKey getPublicKey(String key) throws Exception {
        byte[] keybytes = Base64.decode(key, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keybytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    private static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] keybytes = Base64.decode(key, Base64.NO_WRAP);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keybytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

    public static String getKeyString(Key key) throws Exception {
        byte[] keyBytes = key.getEncoded();
        return Base64.encodeToString(keyBytes, Base64.NO_WRAP);
    }

    /**
     * 利用私钥对数据签名
     *
     * @param data   待签名数据
     * @param prikey 私钥
     * @return Base64编码（不换行）的签名
     * @throws Exception
     */
    public static String getSign(String data, String prikey) throws Exception {
        // Unlike verifySign, any failure here, such as a bad key string or a missing algorithm, is
        // thrown to the caller instead of being turned into a result.
        byte[] bstr = data.getBytes("utf-8");
        Signature signet = Signature.getInstance(SIGN_ALGO);
        PrivateKey privateKey = getPrivateKey(prikey);
        signet.initSign(privateKey);
        signet.update(bstr);
        byte[] signed = signet.sign();
        return Base64.encodeToString(signed, Base64.NO_WRAP);
    }

    /**
     * 利用公钥验证签名
     *
     * @param data   原始数据
     * @param sign   签名
     * @param pubkey 公钥
     * @return true表示通过
     */
    public static boolean verifySign(String data, String sign, String pubkey) {
        boolean ret = false;
        try {
            byte[] bstr = data.getBytes("utf-8");
            PublicKey pubKey = getPublicKey(pubkey);
            Signature signet = Signature.getInstance(SIGN_ALGO);
            signet.initVerify(pubKey);
            signet.update(bstr);
            // Any failure, including a signature that is not valid Base64 or a key that cannot be
            // decoded, is caught below and reported as false.
            byte[] srcSign = Base64.decode(sign, Base64.NO_WRAP);
            ret = signet.verify(srcSign);
        } catch (Exception e) {
            ret = false;
        }

        return ret;
    }

}
