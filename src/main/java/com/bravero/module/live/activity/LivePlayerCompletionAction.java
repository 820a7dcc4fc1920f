package com.bravero.module.live.activity;

final class LivePlayerCompletionAction implements rx.functions.Action0 {
    private final LivePlayerActivity activity;

    private LivePlayerCompletionAction(LivePlayerActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(LivePlayerActivity activity) {
        return new LivePlayerCompletionAction(activity);
    }

    @Override
    public void call() {
        // Calls onCompletion on the bound activity each time call() runs; it takes no arguments.
        this.activity.onCompletion();
    }
}
