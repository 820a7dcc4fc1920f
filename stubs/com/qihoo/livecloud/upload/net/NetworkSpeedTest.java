package com.qihoo.livecloud.upload.net;

import android.content.Context;

import com.qihoo.livecloud.upload.LiveCloudUploadConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the 360 LiveCloud SDK's NetworkSpeedTest (not served). The real one times a test
 * upload to each of the vendor's upload domains and sorts them; here the only upload server is the
 * backend stand-in, so the test is done at once and the domain list keeps what it is told.
 */
public class NetworkSpeedTest {
    private static final NetworkSpeedTest instance = new NetworkSpeedTest();
    private final Set<String> normalDomains = new LinkedHashSet<String>();
    private final Set<String> badDomains = new LinkedHashSet<String>();
    private Context context;
    private int speedTestState;

    public static NetworkSpeedTest getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void startNetSpeed(LiveCloudUploadConfig config) {
        speedTestState = 2;
    }

    public synchronized void firstSpeedTest(LiveCloudUploadConfig config) {
        if (speedTestState == 0) {
            speedTestState = 2;
        }
    }

    public synchronized int getSpeedTestState() {
        return speedTestState;
    }

    public synchronized void putNormalDomain(String domain) {
        badDomains.remove(domain);
        normalDomains.add(domain);
    }

    public synchronized void putBadDomain(String domain) {
        normalDomains.remove(domain);
        badDomains.add(domain);
    }

    public synchronized String[] getSortDomainList() {
        List<String> list = new ArrayList<String>(normalDomains);
        list.addAll(badDomains);
        return list.toArray(new String[0]);
    }
}
