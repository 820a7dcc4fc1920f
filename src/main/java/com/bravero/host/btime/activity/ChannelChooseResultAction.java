package com.bravero.host.btime.activity;

/**
 * Forwards each emitted value to the activity's processResult. The value must be a Boolean.
 */
final class ChannelChooseResultAction implements d.c.c_2 {
  public static d.c.c_2 create(FirstLaunchChannelChooseActivity activity) {
    return new ChannelChooseResultAction(activity);
  }
  private final FirstLaunchChannelChooseActivity activity;

  private ChannelChooseResultAction(FirstLaunchChannelChooseActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object p0) {
    activity.processResult( (Boolean) p0);
  }
}
