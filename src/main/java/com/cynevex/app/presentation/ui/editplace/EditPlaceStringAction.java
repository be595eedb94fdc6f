/*
 * Adapts a one-argument lb.c_2 callback to the edit screen's text fields: invoke casts its
 * argument to String and passes it to updateTitle for index 0 and to updateAddress otherwise.
 */
package com.cynevex.app.presentation.ui.editplace;

public final class EditPlaceStringAction implements lb.c_2 {
  public final int dispatchIndex;

  public final EditPlaceViewModel viewModel;

  public EditPlaceStringAction(EditPlaceViewModel viewModel, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object p1) {
    switch (dispatchIndex) {
      case 0:
        return EditPlaceScreenKt.updateTitle(viewModel, (String) p1);
      default:
        return EditPlaceScreenKt.updateAddress(viewModel, (String) p1);
    }
  }
}
