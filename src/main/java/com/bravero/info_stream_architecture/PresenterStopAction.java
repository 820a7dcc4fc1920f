package com.bravero.info_stream_architecture;

final class PresenterStopAction implements d.c.b_2 {

  private final InfoStreamPresenter presenter;


  private PresenterStopAction(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }


  public static d.c.b_2 create(InfoStreamPresenter presenter) {
    return new PresenterStopAction(presenter);
  }


  @Override
  public void a() {
    // Takes no arguments; its only effect is the presenter's onLoadSuccess call.
    presenter.onLoadSuccess();
  }

}
