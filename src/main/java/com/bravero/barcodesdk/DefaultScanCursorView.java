package com.bravero.barcodesdk;

public class DefaultScanCursorView {
}
