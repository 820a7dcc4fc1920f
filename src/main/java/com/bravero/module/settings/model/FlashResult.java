package com.bravero.module.settings.model;

/**
 * The one-key login SDK's answer to the login button: {"token": ...}, the token the account
 * server exchanges for the phone number.
 */
public class FlashResult {
    private String token;

    public String getToken() {
        return token;
    }
}
