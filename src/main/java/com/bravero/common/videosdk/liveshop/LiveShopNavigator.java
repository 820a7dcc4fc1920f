package com.bravero.common.videosdk.liveshop;

public class LiveShopNavigator {
}
