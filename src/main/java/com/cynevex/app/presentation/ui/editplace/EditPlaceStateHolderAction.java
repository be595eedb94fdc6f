/*
 * Captures a y2 holder as a no-argument callback with three routes: index 0 runs runCurrentOnBack,
 * 1 invokes the cancel callback, and any other value invokes onBack.
 */
package com.cynevex.app.presentation.ui.editplace;

import g1.y2;

public final class EditPlaceStateHolderAction implements lb.a_2 {
  public final int dispatchIndex;

  public final y2 stateHolder;

  public EditPlaceStateHolderAction(y2 stateHolder, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.stateHolder = stateHolder;
  }

  @Override
  public final Object invoke() {
    switch (dispatchIndex) {
      case 0:
        return EditPlaceScreenKt$EditPlaceScreen$5$1$1.runCurrentOnBack(stateHolder);
      case 1:
        return EditPlaceScreenKt.invokeCancelCallback(stateHolder);
      default:
        return EditPlaceScreenKt.invokeOnBack(stateHolder);
    }
  }
}
