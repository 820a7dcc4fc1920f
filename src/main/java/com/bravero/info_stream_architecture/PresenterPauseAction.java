/*
 * Rx no-argument action that calls the presenter's static onPauseAction with the captured
 * presenter each time it is invoked.
 */
package com.bravero.info_stream_architecture;

final class PresenterPauseAction implements rx.functions.Action0 {

  private final InfoStreamPresenter presenter;

  private PresenterPauseAction(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(InfoStreamPresenter presenter) {
    return new PresenterPauseAction(presenter);
  }

  @Override
  public void call() {
    InfoStreamPresenter.onPauseAction(presenter);
  }

}
