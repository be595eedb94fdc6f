/*
 * Turns a shared b1 state into a no-argument callback: index 0 calls showDeleteDialog, and every
 * other index calls hideDeleteDialog on that same state.
 */
package com.cynevex.app.presentation.ui.editplace;

import g1.b1;

public final class EditPlaceStateAction implements lb.a_2 {
  public final int dispatchIndex;

  public final b1 state;

  public EditPlaceStateAction(int dispatchIndex, b1 state) {
    this.dispatchIndex = dispatchIndex;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (dispatchIndex) {
      case 0:
        return EditPlaceScreenKt.showDeleteDialog(state);
      default:
        return EditPlaceScreenKt.hideDeleteDialog(state);
    }
  }
}
