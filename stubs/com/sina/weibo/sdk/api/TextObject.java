package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK 3.x's TextObject (not served by any registry).
 */
public class TextObject {
    public String text;
}
