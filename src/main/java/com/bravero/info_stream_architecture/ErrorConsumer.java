/*
 * Adapts an RxJava error callback to the presenter by casting each emitted object to Throwable and
 * passing it to onLoadError.
 */
package com.bravero.info_stream_architecture;

final class ErrorConsumer implements rx.functions.Action1 {

  private final InfoStreamPresenter presenter;


  private ErrorConsumer(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }


  public static rx.functions.Action1 create(InfoStreamPresenter presenter) {
    return new ErrorConsumer(presenter);
  }


  @Override
  public void call(Object throwable) {
    // An argument that is not a Throwable fails here with a ClassCastException.
    presenter.onLoadError((Throwable) throwable);
  }

}
