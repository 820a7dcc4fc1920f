/*
 * Stateless Rx mapping function: create hands out one shared instance, which casts its input to a
 * List and returns mapItems' result.
 */
package com.bravero.info_stream_architecture;

import java.util.List;

final class ItemsMapper implements rx.functions.Func1 {

  private static final ItemsMapper INSTANCE =
      new ItemsMapper();

  private ItemsMapper() {}

  public static rx.functions.Func1 create() {
    return INSTANCE;
  }

  @Override
  public Object call(Object headers) {
    return InfoStreamPresenter.mapItems((List) headers);
  }

}
