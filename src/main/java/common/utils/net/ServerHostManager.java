/*
 * Holds the debug host mappings: for each environment name, an ordered list of
 * source-to-destination domain pairs parsed from the server config JSON. In debug builds the
 * singleton loads the saved config and the selected environment key from preferences when it is
 * created. fetchServerConfig refreshes the config in the background through ConfigFetchTask.
 * ApiClientFactory asks replaceDomain for the URL to call and getHostHeader for the original host
 * to send, and both use the current environment.
 */
package common.utils.net;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravero.base_utilities.ActivityTracker;

import common.utils.AppBuildInfo;
import common.utils.cache.PreferenceCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import common.utils.utils.ActivityUtil;

public class ServerHostManager {
    /**
     * Lazy holder idiom: the JVM initialises this class, and with it the singleton, once, on the
     * first getInstance call.
     */
    private static class ServerHostManagerHolder {
        static ServerHostManager INSTANCE = new ServerHostManager();
    }

    public static ServerHostManager getInstance() {
        return ServerHostManagerHolder.INSTANCE;
    }

    /**
     * Maps each environment name to its mappings. parseConfig only adds or replaces keys, so
     * environments missing from a newer config remain.
     */
    private Map<String, List<HostMapping>> hostMappings = new ConcurrentHashMap<>();
    /**
     * Set only in the constructor, from the saved server key, and only in debug builds.
     */
    private String currentEnv = "";

    static class ServerConfigPrefs extends PreferenceCache {
        private static volatile ServerConfigPrefs instance = null;

        /**
         * Double-checked locking. The volatile field makes the published instance visible to other
         * threads.
         */
        public static ServerConfigPrefs ensureTrayInitialized() {
            if (instance == null) {
                synchronized (ServerConfigPrefs.class) {
                    if (instance == null) {
                        instance = new ServerConfigPrefs();
                    }
                }
            }
            return instance;
        }

        private ServerConfigPrefs() {
            super(ActivityTracker.getContext(), "test_server_pref_2", 1);
        }

        public String getServerKey() {
            return getString("serverKey", "");
        }

        public String getServerConfigJson() {
            return getString("serverConfJson", "");
        }

        public void saveServerConfigJson(String confJson) {
            putString("serverConfJson", confJson);
        }
    }

    /**
     * In release builds nothing is loaded, so hostMappings stays empty and currentEnv keeps its
     * initial value.
     */
    private ServerHostManager() {
        if (AppBuildInfo.isDebugMode()) {
            String confJson = ServerHostManager.ServerConfigPrefs.ensureTrayInitialized().getServerConfigJson();
            if (!TextUtils.isEmpty(confJson)) {
                parseConfig(confJson);
            }
            currentEnv = ServerHostManager.ServerConfigPrefs.ensureTrayInitialized().getServerKey();
        }
    }

    public void fetchServerConfig() {
        if(!AppBuildInfo.isDebugMode()) {
            return;
        }
        // The fetch is handed to ActivityUtil.runTask instead of running in this call; release
        // builds never fetch.
        ActivityUtil.runTask(ConfigFetchTask.create(this));
    }

    final void parseConfig(String configJson) {
        try {
            JsonObject root = new JsonParser().parse(configJson).getAsJsonObject().getAsJsonObject("data");

            for (Map.Entry<String, JsonElement> configItem : root.entrySet()) {
                List<HostMapping> configItemList = new ArrayList<>();

                JsonObject itemObject = configItem.getValue().getAsJsonObject();
                for (Map.Entry<String, JsonElement> netInfo : itemObject.entrySet()) {
                    configItemList.add(new HostMapping(netInfo.getKey(), netInfo.getValue().getAsString()));
                }
                hostMappings.put(configItem.getKey(), configItemList);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public List<String> getEnvironmentNames() {
        List<String> keyList = new ArrayList<>();
        keyList.addAll(hostMappings.keySet());
        // A fixed first entry goes before the parsed names; it is not a key of hostMappings.
        keyList.add(0, "线上环境");
        return keyList;
    }

    public String getCurrentEnv() {
        return currentEnv;
    }

    public String replaceDomain(String domain) {
        if(hostMappings == null) {
            return domain;
        }
        List<HostMapping> configItemList = hostMappings.get(currentEnv);
        if (configItemList != null) {
            for (HostMapping item : configItemList) {
                if (domain.contains(item.srcDomain)) {
                    domain =  domain.replace(item.srcDomain, item.dstDomain);
                    break;
                }
            }
        }
        return domain;
    }

    public Interceptor createHostInterceptor(String baseUrl) {
        String hostHeader = getHostHeader(baseUrl);
        // The interceptor is created only in debug builds, and only when some mapping matches
        // baseUrl.
        if (AppBuildInfo.isDebugMode() && !TextUtils.isEmpty(hostHeader)) {
            return BaseUrlHostInterceptor.create(this, baseUrl);
        } else {
            return null;
        }
    }

    public boolean isIpAddress(String host) {
        Pattern pattern = Pattern.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
        Matcher matcher = pattern.matcher(host);
        return matcher.matches();
    }

    /**
     * Uses the same first-match scan as replaceDomain, but returns the matched source domain
     * itself, or an empty string when no mapping matches.
     */
    public String getHostHeader(String domain){
        if(hostMappings == null) {
            return "";
        }
        List<HostMapping> configItemList = hostMappings.get(currentEnv);
        if (configItemList != null) {
            for (HostMapping item : configItemList) {
                if (domain.contains(item.srcDomain)) {
                    return item.srcDomain;
                }
            }
        }
        return "";
    }

    /**
     * Posted by ConfigFetchTask after new config is applied; ApiClientFactory clears its client
     * cache when it receives one.
     */
    public static class ServerConfigChangedEvent {}

    private static class HostMapping {
        public String srcDomain;
        public String dstDomain;

        public HostMapping(String srcDomain, String dstDomain) {
            this.srcDomain = srcDomain;
            this.dstDomain = dstDomain;
        }
    }
}
