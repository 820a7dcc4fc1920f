/*
 * Handles the channel API response. An error code, missing data, is_update false or an empty
 * channel list counts as failure. Otherwise it rewrites the stored md5 and JSON when needed and
 * merges the subscribed list. It then reports success only if a non-empty subscribed list is
 * stored. Either action may be null.
 */
package com.bravero.module.live.channel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravero.module.live.model.Channel;
import com.bravero.module.live.model.ChannelAll;

import common.utils.cache.AppConfigStore;
import common.utils.model.ModelBase;

import rx.functions.Action0;
import rx.functions.Action1;

import java.util.List;

final class FetchSuccessAction implements Action1 {

    private final Action0 errorAction;
    private final Action0 successAction;

    private FetchSuccessAction(Action0 errAct, Action0 sucAct) {
        this.errorAction = errAct;
        this.successAction = sucAct;
    }

    public static Action1 of(Action0 errAct, Action0 sucAct) {
        return new FetchSuccessAction(errAct, sucAct);
    }

    @Override
    public void call(Object o) {
        ModelBase<ChannelAll> m = (ModelBase<ChannelAll>) o;
        if (m == null || m.getErrno().intValue() != 0 ||
                m.getData() == null || !m.getData().is_update() ||
                m.getData().getChannel() == null ||
                m.getData().getChannel().size() <= 0) {
            if (errorAction != null) {
                errorAction.call();
            }
        } else {
            // Storage is rewritten if any of these hold: no stored md5, no stored JSON, a stored
            // md5 that differs from the response key, an empty tag "3" group, or no subscribed
            // channels. With a matching key and both lists filled, the write is skipped. The two
            // repository calls also refill the cache as they read.
            if (TextUtils.isEmpty(AppConfigStore.getChannelLiveMd5())
                    || TextUtils.isEmpty(AppConfigStore.getChannelLiveJson())
                    || !AppConfigStore.getChannelLiveMd5().equals(m.getData().getKey())
                    || ChannelRepository.getChannelsByTag("3").size() <= 0
                    || ChannelRepository.loadSubscribeChannels().size() <= 0
                    ) {
                // The md5 and JSON are saved before the merge, because the merge reads the stored
                // JSON.
                AppConfigStore.setChannelLiveMd5(m.getData().getKey());
                Gson gson = new Gson();
                String chs = gson.toJson(m.getData().getChannel());
                AppConfigStore.setChannelLiveJson(chs);

                ChannelRepository.mergeChannelLists();
            }
            // Success depends on the stored subscribed list, not on the response. An update that
            // merges nothing still succeeds if an older list exists.
            List<Channel> channels = ChannelRepository.loadSubscribeChannels();
            if (channels != null && channels.size() > 0) {
                if (successAction != null) {
                    successAction.call();
                }
            } else {
                if (errorAction != null) {
                    errorAction.call();
                }
            }
        }
    }
}
