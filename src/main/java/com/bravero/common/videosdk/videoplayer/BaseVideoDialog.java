package com.bravero.common.videosdk.videoplayer;

public class BaseVideoDialog {
}
