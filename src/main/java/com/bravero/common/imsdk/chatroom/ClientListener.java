package com.bravero.common.imsdk.chatroom;

/**
 * Hears the chat connection's client messages: a QR code login request and a change of the
 * account's binding.
 */
public interface ClientListener {
    void onQrcodeLogin(String requestBody);

    void onBindInfoChanged();
}
