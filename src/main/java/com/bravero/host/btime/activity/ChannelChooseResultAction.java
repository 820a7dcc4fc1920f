package com.bravero.host.btime.activity;

/**
 * Forwards each emitted value to the activity's onLikeResult. The value must be a Boolean.
 */
final class ChannelChooseResultAction implements rx.functions.Action1 {
  public static rx.functions.Action1 create(FirstLaunchChannelChooseActivity activity) {
    return new ChannelChooseResultAction(activity);
  }
  private final FirstLaunchChannelChooseActivity activity;

  private ChannelChooseResultAction(FirstLaunchChannelChooseActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object p0) {
    FirstLaunchChannelChooseActivity.onLikeResult(activity, (Boolean) p0);
  }
}
