package com.bravero.common.videosdk.live;

public class LiveRoomStore {
}
