/*
 * Maps a ChannelModel to its ctype through one shared, stateless Func1, for use in Rx operator
 * chains.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.module.info.model.ChannelModel;

import rx.functions.Func1;

final class ChannelCtypeExtractor implements Func1 {

    private static final ChannelCtypeExtractor INSTANCE = new ChannelCtypeExtractor();
  private ChannelCtypeExtractor() {}

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object dataItem) {
    // Casting anything other than a ChannelModel throws ClassCastException.
    return ((ChannelModel) dataItem).getCtype();
  }
}
