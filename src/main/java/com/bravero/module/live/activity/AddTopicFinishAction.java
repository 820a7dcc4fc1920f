package com.bravero.module.live.activity;

/**
 * Forwards a() to AddTopicActivity.handleFinish for the bound activity, passing no other
 * arguments.
 */
final class AddTopicFinishAction implements d.c.b_2 {
    private final AddTopicActivity activity;

    private AddTopicFinishAction(AddTopicActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(AddTopicActivity activity) {
        return new AddTopicFinishAction(activity);
    }

    @Override
    public void a() {
        AddTopicActivity.handleFinish(activity);
    }
}
