package com.bravero.base_utilities;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a Base64 (PEM body) public key: encryption of short data, and SHA1withRSA signature
 * checks of files.
 */
public class RsaUtil {
    protected RsaUtil() {
    }

    private static PublicKey publicKey(String key) throws Exception {
        byte[] encoded = Base64.decode(key.replace("\n", ""), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static byte[] encrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey(key));
        return cipher.doFinal(data);
    }

    /** Whether the Base64 signature is the key owner's SHA1withRSA signature of the data. */
    public static boolean verify(byte[] data, String key, String sign) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(publicKey(key));
        signature.update(data);
        return signature.verify(Base64.decode(sign, Base64.DEFAULT));
    }
}
