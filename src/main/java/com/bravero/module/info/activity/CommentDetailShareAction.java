package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class CommentDetailShareAction implements d.c.c_2 {
    private final CommentDetailActivity activity;

    private CommentDetailShareAction(CommentDetailActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(CommentDetailActivity activity) {
        return new CommentDetailShareAction(activity);
    }

    @Override
    public void call(Object o) {
        // Anything but a ShareInfo or null throws ClassCastException before the activity is
        // touched.
        activity.setShareInfo((ShareInfo) o);
    }
}
