package com.qihoo.livecloud.faceu;

import java.io.File;

/** Stand-in for the 360 LiveCloud SDK's QHVCEffectManager (not served): reads an AR sticker's frames from its folder. */
public class QHVCEffectManager {
    private String resourcePath;
    private int pngTotalNum;

    public void clear() {
        pngTotalNum = 0;
    }

    /** Reads the sticker named by uid from the resource path; 0 when it has frames, -1 when not. */
    public int parseLocalConfig(String uid) {
        return parseLocalConfigByResourcePath(resourcePath == null ? uid : new File(resourcePath, uid).getPath());
    }

    public int parseLocalConfigByResourcePath(String path) {
        File[] files = path == null ? null : new File(path).listFiles();
        int count = 0;
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".png")) {
                    count++;
                }
            }
        }
        pngTotalNum = count;
        return count > 0 ? 0 : -1;
    }

    public void setResourcePath(String path) {
        resourcePath = path;
    }

    public int GetPngTotalNum() {
        return pngTotalNum;
    }
}
