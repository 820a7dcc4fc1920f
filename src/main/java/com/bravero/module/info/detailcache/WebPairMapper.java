/*
 * Singleton mapper that turns a NewsDetail into a Pair of its wap URL and its full JSON, the two
 * inputs WebRenderAction passes to the web view.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import com.bravero.module.info.model.NewsDetail;
import common.utils.utils.JsonUtils;

import rx.functions.Func1;

final class WebPairMapper implements Func1 {

    private static final WebPairMapper instance = new WebPairMapper();

    private WebPairMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object t) {
        NewsDetail detail = (NewsDetail)t;
        // The wap URL may be null; WebRenderAction checks for that, while the JSON is always
        // rendered.
        return new Pair(detail.getWapurl(), JsonUtils.toJson(detail));
    }
}
