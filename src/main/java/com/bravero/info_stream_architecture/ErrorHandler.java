/*
 * Rx error callback that casts its argument to Throwable and passes it, with the captured
 * presenter, to the presenter's static handleError.
 */
package com.bravero.info_stream_architecture;

final class ErrorHandler implements rx.functions.Action1 {

  private final InfoStreamPresenter presenter;

  private ErrorHandler(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(InfoStreamPresenter presenter) {
    return new ErrorHandler(presenter);
  }

  @Override
  public void call(Object throwable) {
    InfoStreamPresenter.handleError(presenter, (Throwable) throwable);
  }

}
