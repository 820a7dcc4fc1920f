package com.bravero.common.videosdk.upload;

public class UploadCacheStore {
}
