/*
 * Event types for Lelink device search: empty markers for search start and stop, and holders
 * carrying one found LelinkServiceInfo or a list of them in a public field set by the constructor.
 */
package com.bravero.common.videosdk.device;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class LelinkResults {
    public static class SearchStart{

    }

    public static class SearchStop{

    }

    public static class DeviceResult {
        public LelinkServiceInfo deviceInfo;
        public DeviceResult(LelinkServiceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }
    }

    public static class DeviceListResult {
        public List<LelinkServiceInfo> deviceList;
        public DeviceListResult(List<LelinkServiceInfo> deviceList) {
            this.deviceList = deviceList;
        }
    }

}
