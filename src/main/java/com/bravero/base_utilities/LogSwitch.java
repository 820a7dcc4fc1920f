package com.bravero.base_utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The log switch (on unless a release build turns it off) and the network state: connected, wifi or
 * mobile, addresses, carrier, and listeners told when the connection changes. A test switch makes the
 * app treat wifi as mobile.
 */
public class LogSwitch {
    /** Told the new active network (null when none) whenever the connection changes. */
    public interface NetworkListener {
        void onNetworkChanged(NetworkInfo networkInfo);
    }

    private static boolean enabled = true;
    private static boolean simulateMobile = false;
    private static final CallbackList<NetworkListener> networkListeners = new CallbackList<>();
    private static BroadcastReceiver receiver;

    protected LogSwitch() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isOn() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void setSimulateMobile(boolean simulate) {
        simulateMobile = simulate;
    }

    public static boolean isSimulateMobile() {
        return simulateMobile;
    }

    private static Context context() {
        return ActivityStateBase.getContext();
    }

    private static NetworkInfo activeNetwork() {
        Context context = context();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return !simulateMobile && info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected() {
        return isWifi();
    }

    public static boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected()
                && (simulateMobile || info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isMobile() {
        return isMobileNetwork();
    }

    public static boolean isMobileConnected() {
        return isMobileNetwork();
    }

    public static boolean isNetTypeMobile() {
        return isMobileNetwork();
    }

    public static boolean isNetworkMobile() {
        return isMobileNetwork();
    }

    /** Media may start by itself only on wifi. */
    public static boolean canAutoPlay() {
        return isWifi();
    }

    /** Whether the user is to be asked first before media uses data: on a mobile network. */
    public static boolean isAllowed() {
        return isMobileNetwork();
    }

    /** 0 on wifi, 1 on a mobile network, -1 without a connection. */
    public static int getNetworkStatus() {
        return isWifi() ? 0 : isMobileNetwork() ? 1 : -1;
    }

    /** "wifi", "2g", "3g", "4g", "mobile" or "none". */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (isWifi()) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "mobile";
        }
    }

    public static String getMobileNetworkInfo() {
        NetworkInfo info = activeNetwork();
        return info == null ? "" : info.getTypeName() + "/" + info.getSubtypeName();
    }

    public static String getWifiNetworkInfo() {
        NetworkInfo info = activeNetwork();
        return info == null ? "" : info.getTypeName() + "/" + info.getExtraInfo();
    }

    public static String getCarrier() {
        Context context = context();
        TelephonyManager manager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null || manager.getNetworkOperatorName() == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getOperator() {
        return getCarrier();
    }

    public static String getWifiIp() {
        Context context = context();
        WifiManager manager = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null || manager.getConnectionInfo() == null) {
            return "";
        }
        int ip = manager.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static String getMobileIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static synchronized void addNetworkListener(NetworkListener listener) {
        networkListeners.add(listener);
        Context context = context();
        if (receiver == null && context != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final NetworkInfo info = activeNetwork();
                    networkListeners.notifyAll(item -> item.onNetworkChanged(info));
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void removeNetworkListener(NetworkListener listener) {
        networkListeners.remove(listener);
    }
}
