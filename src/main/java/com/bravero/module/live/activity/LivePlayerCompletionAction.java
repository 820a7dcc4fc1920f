package com.bravero.module.live.activity;

final class LivePlayerCompletionAction implements d.c.b_2 {
    private final LivePlayerActivity activity;

    private LivePlayerCompletionAction(LivePlayerActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(LivePlayerActivity activity) {
        return new LivePlayerCompletionAction(activity);
    }

    @Override
    public void a() {
        // Calls onCompletion on the bound activity each time a() runs; it takes no arguments.
        this.activity.onCompletion();
    }
}
