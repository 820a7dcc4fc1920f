package com.bravero.info_stream_architecture;

final class PresenterStartAction implements d.c.b_2 {

  private final d.i.f subject;

  private PresenterStartAction(d.i.f subject) {
    this.subject = subject;
  }

  public static d.c.b_2 create(d.i.f subject) {
    return new PresenterStartAction(subject);
  }

  @Override
  public void a() {
    // Takes no arguments and acts only on the subject captured at creation.
    subject.t_();
  }

}
