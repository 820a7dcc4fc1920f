package com.bravero.account.user;

/**
 * The image captcha of /user/rimgcode: result holds the picture as Base64.
 */
public class ImgCodeData {
    private String result;

    public String getResult() {
        return result;
    }
}
