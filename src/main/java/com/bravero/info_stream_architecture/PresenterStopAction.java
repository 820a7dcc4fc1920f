/*
 * Rx no-argument action that reports success by calling onLoadSuccess on the captured presenter
 * each time it runs.
 */
package com.bravero.info_stream_architecture;

final class PresenterStopAction implements rx.functions.Action0 {

  private final InfoStreamPresenter presenter;


  private PresenterStopAction(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }


  public static rx.functions.Action0 create(InfoStreamPresenter presenter) {
    return new PresenterStopAction(presenter);
  }


  @Override
  public void call() {
    presenter.onLoadSuccess();
  }

}
