package com.bravero.info_stream_architecture;

final class PresenterPauseAction implements d.c.b_2 {

  private final InfoStreamPresenter presenter;

  private PresenterPauseAction(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static d.c.b_2 create(InfoStreamPresenter presenter) {
    return new PresenterPauseAction(presenter);
  }

  @Override
  public void a() {
    // Takes no arguments; passes the captured presenter to the static onPauseAction.
    InfoStreamPresenter.onPauseAction(presenter);
  }

}
