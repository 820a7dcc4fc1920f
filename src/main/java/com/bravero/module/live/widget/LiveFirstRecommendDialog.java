package com.bravero.module.live.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.bravero.module.live.LiveApi;
import com.bravero.module.live.LiveResources;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaChannelService;
import common.utils.cache.AppConfigStore;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import java.util.List;

/**
 * The anchors recommended on the first visit to the selected-anchors channel: the host rank in a
 * dialog whose confirm button follows them all. It is shown once.
 */
public class LiveFirstRecommendDialog {
    private final Context context;

    public LiveFirstRecommendDialog(Context context) {
        this.context = context;
    }

    public void display() {
        AppConfigStore.setIntroLiveRecommentHost(false);
        ApiClientFactory.getApi(LiveApi.class).getHostRank()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::show, Throwable::printStackTrace);
    }

    private void show(ModelBase<List<RefactorNewsItemModel>> result) {
        final List<RefactorNewsItemModel> hosts = result == null ? null : result.getData();
        if (hosts == null || hosts.isEmpty()) {
            return;
        }
        String[] names = new String[hosts.size()];
        for (int i = 0; i < hosts.size(); i++) {
            names[i] = hosts.get(i).getData() != null ? hosts.get(i).getData().getTitle() : "";
        }
        new AlertDialog.Builder(context)
                .setTitle(LiveResources.string.live_recommend_host)
                .setItems(names, null)
                .setPositiveButton(LiveResources.string.live_recommend_follow, (dialog, which) -> followAll(hosts))
                .setNegativeButton(LiveResources.string.dialog_button_cancel, null)
                .show();
    }

    private void followAll(List<RefactorNewsItemModel> hosts) {
        IWemediaChannelService service = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (service == null) {
            return;
        }
        for (RefactorNewsItemModel host : hosts) {
            if (host.getData() != null && host.getData().getC_id() != null) {
                service.subscribeChannel(host.getData().getC_id()).subscribe(success -> {
                }, Throwable::printStackTrace);
            }
        }
        AppConfigStore.setLiveFirstSub(true);
    }
}
