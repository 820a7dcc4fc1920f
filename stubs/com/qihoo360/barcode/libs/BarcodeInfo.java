package com.qihoo360.barcode.libs;

/**
 * Stand-in for the 360 barcode decoder's result (the 360 barcode library is not served): the text a
 * decoded code holds. Its accessor keeps the name its callers use, a().
 */
public class BarcodeInfo {
    private final String text;

    public BarcodeInfo(String text) {
        this.text = text;
    }

    /** The decoded text. */
    public String a() {
        return text;
    }
}
