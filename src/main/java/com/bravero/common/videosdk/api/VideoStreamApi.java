package com.bravero.common.videosdk.api;

public class VideoStreamApi {
}
