/*
 * Rx zero-argument function that returns the presenter's static supplyItems result for the
 * captured presenter, computing nothing until call runs.
 */
package com.bravero.info_stream_architecture;

final class ItemsSupplier implements rx.functions.Func0 {

  private final InfoStreamPresenter presenter;

  private ItemsSupplier(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Func0 create(InfoStreamPresenter presenter) {
    return new ItemsSupplier(presenter);
  }

  @Override
  public Object call() {
    return InfoStreamPresenter.supplyItems(presenter);
  }

}
