package com.bravero.host.btime.module_service;

import common.service_interface.ILocalChannelNameUpdateService;

import rx.functions.Action2;

/**
 * Stateless singleton. It casts its arguments to the listener and the new name, then calls
 * onChannelNameChanged.
 */
final class ChannelNameNotifyAction implements Action2 {
  private static final ChannelNameNotifyAction instance = new ChannelNameNotifyAction();
  
  private ChannelNameNotifyAction() { }
  
  public static Action2 getInstance() {
    return instance;
  }
  
  @Override public void call(Object listener, Object name) {
    ((ILocalChannelNameUpdateService.LocalChannelNameListener) listener).onChannelNameChanged( (String) name);
  }
}
