package com.bravero.info_stream_architecture;

import java.util.List;

final class ItemsMapper implements d.c.o {

  private static final ItemsMapper INSTANCE =
      new ItemsMapper();

  private ItemsMapper() {}

  /**
   * Holds no state, so one shared instance serves every create call.
   */
  public static d.c.o create() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1) {
    return InfoStreamPresenter.mapItems((List) p1);
  }

}
