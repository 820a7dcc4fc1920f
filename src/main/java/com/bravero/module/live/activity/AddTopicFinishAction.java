package com.bravero.module.live.activity;

/**
 * Forwards call() to AddTopicActivity.handleFinish for the bound activity, passing no other
 * arguments.
 */
final class AddTopicFinishAction implements rx.functions.Action0 {
    private final AddTopicActivity activity;

    private AddTopicFinishAction(AddTopicActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(AddTopicActivity activity) {
        return new AddTopicFinishAction(activity);
    }

    @Override
    public void call() {
        AddTopicActivity.hideLoading(activity);
    }
}
