/*
 * Serves GovAreaChannelData entries by lazily parsing the JSON stored under AppConfigStore's gov
 * area key; nothing here writes that JSON.
 */
package com.bravero.module.info.manager;

import android.text.TextUtils;

import com.bravero.module.info.model.GovAreaChannelData;

import common.utils.cache.AppConfigStore;

import java.util.List;

public class GovAreaRepository {
    private static List<GovAreaChannelData> govAreas;

    public static List<GovAreaChannelData> getGovAreaChannels() {
        // Reparses whenever the cached list is null or empty; with no stored JSON, that null or
        // empty list is returned.
        if (govAreas == null || govAreas.size() < 1) {
            String json = AppConfigStore.getChannelGovAreaJson();
            if (!TextUtils.isEmpty(json)) {
                govAreas = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<GovAreaChannelData>>() {
                }.getType());
            }
        }

        return govAreas;
    }
}
