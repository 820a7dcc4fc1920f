package com.bravero.host.btime.module_service;

import common.service_interface.ILocalChannelNameUpdateService;

import rx.functions.Action2;

/**
 * Stateless singleton. It casts p0 to the listener and p1 to the new name, then calls
 * onChannelNameChanged.
 */
final class ChannelNameNotifyAction implements Action2 {
  private static final ChannelNameNotifyAction instance = new ChannelNameNotifyAction();
  
  private ChannelNameNotifyAction() { }
  
  public static Action2 getInstance() {
    return instance;
  }
  
  @Override public void call(Object p0, Object p1) {
    ((ILocalChannelNameUpdateService.LocalChannelNameListener) p0).onChannelNameChanged( (String) p1);
  }
}
