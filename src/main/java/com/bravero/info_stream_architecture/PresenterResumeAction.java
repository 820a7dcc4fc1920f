package com.bravero.info_stream_architecture;

final class PresenterResumeAction implements d.c.b_2 {

  private final InfoStreamPresenter presenter;

  private PresenterResumeAction(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static d.c.b_2 create(InfoStreamPresenter presenter) {
    return new PresenterResumeAction(presenter);
  }

  @Override
  public void a() {
    // Takes no arguments; passes the captured presenter to the static onResumeAction.
    InfoStreamPresenter.onResumeAction(presenter);
  }

}
