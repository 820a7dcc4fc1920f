package com.bravero.barcodesdk;

public class CameraBuilder {
}
