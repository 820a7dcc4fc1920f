/*
 * Base class for channel pages that keeps a channel id and a Channel. When no Channel has been
 * set, getChannel builds a default one from the id on first use and caches it.
 */
package com.bravero.module.live.information_stream;

import android.text.TextUtils;

import com.bravero.module.live.model.Channel;

import common.utils.collection.BaseCollectionFragment;

public abstract class BaseChannelFragment extends BaseCollectionFragment {

    protected String cid;
    private Channel mChannel;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Channel getChannel() {
        // Built only once: later setCid calls do not change the cached channel, while
        // setChannel(null) makes the next call rebuild it.
        if (mChannel == null) {
            mChannel = new Channel();
            mChannel.setStyle("");
            mChannel.setCid(TextUtils.isEmpty(this.cid) ? "" : this.cid);
        }
        return mChannel;
    }

    public void setChannel(Channel channel) {
        this.mChannel = channel;
    }

}
