package com.bravero.barcodesdk;

public class BarcodeDecoder {
}
