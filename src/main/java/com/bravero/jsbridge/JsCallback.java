/*
 * Holds a callback name and an argument text, both fixed by create, and toScript joins them into a
 * javascript: URL, e.g. "cb" and "{}" give javascript:cb({}).
 */
package com.bravero.jsbridge;

public class JsCallback {
    private String callback;
    private String jsonData;

    private JsCallback() {}

    public static JsCallback create(String callback, String jsonData) {
        JsCallback jsCallback = new JsCallback();
        jsCallback.callback = callback;
        jsCallback.jsonData = jsonData;
        return jsCallback;
    }

    public String toScript() {
        return "javascript:" + callback + "(" + jsonData + ")";
    }
}
