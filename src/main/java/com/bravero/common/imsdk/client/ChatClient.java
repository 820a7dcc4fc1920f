package com.bravero.common.imsdk.client;

public class ChatClient {
}
