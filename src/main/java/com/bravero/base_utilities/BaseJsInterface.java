package com.bravero.base_utilities;

/**
 * The base of the objects a web page reaches through addJavascriptInterface; their methods carry
 * {@code @JavascriptInterface}.
 */
public class BaseJsInterface extends NoProguardBase {
}
