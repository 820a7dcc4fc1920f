/*
 * Rx no-argument action that calls the presenter's static onLoadAction with the captured Subject
 * each time it runs; it holds no presenter reference.
 */
package com.bravero.info_stream_architecture;

final class PresenterLoadAction implements rx.functions.Action0 {

  private final rx.subjects.Subject subject;

  private PresenterLoadAction(rx.subjects.Subject subject) {
    this.subject = subject;
  }

  public static rx.functions.Action0 create(rx.subjects.Subject subject) {
    return new PresenterLoadAction(subject);
  }

  @Override
  public void call() {
    InfoStreamPresenter.onLoadAction(subject);
  }

}
