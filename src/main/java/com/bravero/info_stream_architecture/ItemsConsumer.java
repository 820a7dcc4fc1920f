/*
 * Rx callback bound to one presenter that casts each emitted value to a raw List and delivers it
 * to the presenter's onHeadersLoaded.
 */
package com.bravero.info_stream_architecture;

import java.util.List;

final class ItemsConsumer implements rx.functions.Action1 {

  private final InfoStreamPresenter presenter;

  private ItemsConsumer(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(InfoStreamPresenter presenter) {
    return new ItemsConsumer(presenter);
  }

  @Override
  public void call(Object headers) {
    presenter.onHeadersLoaded((List) headers);
  }

}
