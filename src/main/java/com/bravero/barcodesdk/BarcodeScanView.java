package com.bravero.barcodesdk;

public class BarcodeScanView {
}
