package com.bravero.hitlog.util;

import com.bravero.base_utilities.HashUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The digests and the cipher of the log fields: md5 in hex, and RC4 with the given key.
 */
public class CodecUtil {
    private CodecUtil() {
    }

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RC4");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "RC4"));
        return cipher.doFinal(data);
    }

    public static String md5(String text) {
        return HashUtils.md5(text);
    }
}
