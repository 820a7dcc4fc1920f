/*
 * Holds empty final nested classes, each only a subclass of another class in this package, so that
 * class's inherited static members can be reached under another name. Several nested classes share
 * the same base. TokenHelper alone adds a method.
 */
package com.bravero.base_utilities;

public class BTimeUtils {

    public static final class ReceiverCompat extends RsaUtil {}

    public static final class VersionCompat extends ToastUtil {}

    public static final class ActivityStateCompat extends ActivityStateBase {}

    public static final class StateCompat extends AppVersionUtils {}

    public static final class ListenerCompat extends CallbackList {}

    public static final class NetworkCompat extends DateFormatUtils {}

    public static final class StorageCompat extends HashUtils {}

    public static final class ContextCompat2 extends CommonUtils {}

    public static final class ViewCompat extends DeviceId {}

    public static final class ThreadCompat extends LogSwitch {}

    public static final class ResourceCompat extends DensityUtils {}

    public static final class NoProguard extends NoProguardBase {}

    public static final class AppInfo extends AppVersionUtils {}

    public static final class ContextHolder extends ActivityStateBase {}

    public static final class ContextProvider extends ActivityStateBase {}

    public static final class DisplayUtils extends DensityUtils {}

    public static final class FileUtils extends CommonUtils {}

    public static final class NetworkUtils extends LogSwitch {}

    public static final class Screen extends DensityUtils {}

    public static final class ToastHelper extends ToastUtil {}

    /** The token the search page sends: the device id. */
    public static final class TokenHelper extends DeviceId {
        /**
         * Each call goes through loadDeviceId, which reads the caches and storage or builds and
         * saves a new id.
         */
        public static String getToken() {
            return getDeviceId();
        }
    }
}
