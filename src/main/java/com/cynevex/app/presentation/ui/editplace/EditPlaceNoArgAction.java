/*
 * Binds an EditPlaceViewModel to a no-argument lb.a_2 callback, and dispatchIndex picks which
 * dismiss-related screen function receives that view model on invoke.
 */
package com.cynevex.app.presentation.ui.editplace;

// Synthetic helpers generated to bridge lambda call-sites to runtime handlers.
public final class EditPlaceNoArgAction implements lb.a_2 {
  public final int dispatchIndex;

  public final EditPlaceViewModel viewModel;

  public EditPlaceNoArgAction(EditPlaceViewModel viewModel, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (dispatchIndex) {
      case 0:
        return EditPlaceScreenKt.dismissErrorDialogAction(viewModel);
      // Every index other than 0 comes here, including negative values.
      default:
        return EditPlaceScreenKt.dismissErrorDialog(viewModel);
    }
  }
}
