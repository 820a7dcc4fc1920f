/*
 * Two encryption helpers that return Base64 text: encryptAes uses a key string supplied by the
 * caller, and encryptPassword uses RsaUtil with AppConfig.publicKey. Both catch their failures, so
 * callers get a fallback value instead of an exception.
 */
package common.utils.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.bravero.base_utilities.RsaUtil;
import com.bravero.log.LogUtil;

import common.utils.config.AppConfig;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * AES加密，结果为Base64字符串
     */
    public static String encryptAes(String s, String privateKey){
        // Empty or null input returns an empty string without touching the key.
        if(TextUtils.isEmpty(s)){
            return "";
        }
        String encryption = "";
        // Key bytes come from the string in the platform default charset and must be a valid AES
        // key length (16, 24 or 32 bytes), or init throws InvalidKeyException, which is caught and
        // yields an empty result. A null privateKey throws NullPointerException here, before the
        // try.
        SecretKey key = new SecretKeySpec(privateKey.getBytes(), "AES");
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] doFinal = cipher.doFinal(s.getBytes());
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into the output.
            byte[] encode = Base64.encode(doFinal, 0);
            encryption = new String(encode);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return encryption;
    }

    /**
     * 使用公钥加密密码，失败时返回原密码
     */
    public static String encryptPassword(String password){
        byte[] encode = null;
        try {
            // On any exception, including a null password, the value returned is the unchanged
            // input.
            encode = RsaUtil.encrypt(password.getBytes(), AppConfig.publicKey);
            password = new String(Base64.encode(encode, 0));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            LogUtil.logDebugDefault("\u65e0\u6b64\u7b97\u6cd5");
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            LogUtil.logDebugDefault("\u79c1/\u516c\u94a5\u975e\u6cd5");
        } catch (NullPointerException e) {
            e.printStackTrace();
            LogUtil.logDebugDefault("\u79c1/\u516c\u94a5\u6570\u636e\u4e3a\u7a7a");
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.logDebugDefault("\u9519\u8bef");
        }
        return password;
    }
}
