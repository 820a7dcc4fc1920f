package com.bravero.module.live.fragment;

/**
 * Back action handed to ChannelGroupView. Running it finishes the host activity.
 */
final class FinishActivityAction implements d.c.b_2 {
    private final ChannelGroupFragment fragment;

    private FinishActivityAction(ChannelGroupFragment fragment) {
        this.fragment = fragment;
    }

    public static d.c.b_2 create(ChannelGroupFragment fragment) {
        return new FinishActivityAction(fragment);
    }

    @Override
    public void a() {
        // The fragment must still be attached, because getActivity() is null otherwise.
        fragment.getActivity().finish();
    }
}
