/*
 * Click listener that passes each click and its View to the static
 * MaterialListLoader.onPublishClick. It also passes the loader instance captured by create, so the
 * static handler knows which loader to act on.
 */
package com.bravero.module.live.short_video_record;

import android.view.View;

final class PublishClickListener implements View.OnClickListener {
    private final MaterialListLoader publisher;

    private PublishClickListener(final MaterialListLoader publisher) {
        this.publisher = publisher;
    }

    public static View.OnClickListener create(final MaterialListLoader publisher) {
        return new PublishClickListener(publisher);
    }

    @Override public void onClick(final View view) {
      MaterialListLoader.onPublishClick(publisher,view);
    }
}
