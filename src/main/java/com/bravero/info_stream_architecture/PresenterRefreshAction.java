/*
 * Rx no-argument action that calls the presenter's static onRefreshAction with the captured
 * presenter each time it is invoked.
 */
package com.bravero.info_stream_architecture;

final class PresenterRefreshAction implements rx.functions.Action0 {

  private final InfoStreamPresenter presenter;

  private PresenterRefreshAction(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(InfoStreamPresenter presenter) {
    return new PresenterRefreshAction(presenter);
  }

  @Override
  public void call() {
    InfoStreamPresenter.onRefreshAction(presenter);
  }
}
