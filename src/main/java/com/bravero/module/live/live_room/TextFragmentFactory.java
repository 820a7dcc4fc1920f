package com.bravero.module.live.live_room;

import com.bravero.module.live.fragment.WebViewFragment;

/**
 * Builds the text tab of a live room: a web page of the room's transcript, whose url, summary and
 * share info the tab adapter sets as arguments.
 */
final class TextFragmentFactory implements rx.functions.Func0 {
    private final LiveRoomActivity.TabPagerAdapter adapter;

    private TextFragmentFactory(LiveRoomActivity.TabPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static rx.functions.Func0 create(LiveRoomActivity.TabPagerAdapter adapter) {
        return new TextFragmentFactory(adapter);
    }

    @Override
    public Object call() {
        return new WebViewFragment();
    }
}
