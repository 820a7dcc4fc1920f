/*
 * Rx no-argument action that completes the captured Subject; after onCompleted, the subject sends
 * nothing more to its subscribers.
 */
package com.bravero.info_stream_architecture;

final class PresenterStartAction implements rx.functions.Action0 {

  private final rx.subjects.Subject subject;

  private PresenterStartAction(rx.subjects.Subject subject) {
    this.subject = subject;
  }

  public static rx.functions.Action0 create(rx.subjects.Subject subject) {
    return new PresenterStartAction(subject);
  }

  @Override
  public void call() {
    subject.onCompleted();
  }

}
