package com.bravero.info_stream_architecture;

final class PresenterLoadAction implements d.c.b_2 {

  private final d.i.f subject;

  private PresenterLoadAction(d.i.f subject) {
    this.subject = subject;
  }

  public static d.c.b_2 create(d.i.f subject) {
    return new PresenterLoadAction(subject);
  }

  @Override
  public void a() {
    // Holds only the subject, not a presenter, and passes it to the static onLoadAction.
    InfoStreamPresenter.onLoadAction(subject);
  }

}
