/*
 * Rx no-argument action that calls the presenter's static onResumeAction with the captured
 * presenter each time it is invoked.
 */
package com.bravero.info_stream_architecture;

final class PresenterResumeAction implements rx.functions.Action0 {

  private final InfoStreamPresenter presenter;

  private PresenterResumeAction(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(InfoStreamPresenter presenter) {
    return new PresenterResumeAction(presenter);
  }

  @Override
  public void call() {
    InfoStreamPresenter.onResumeAction(presenter);
  }

}
