/*
 * Routes a two-argument callback to one of two edit-screen functions by dispatchIndex, casting the
 * captured target, p1 and p2 to the types that route needs.
 */
package com.cynevex.app.presentation.ui.editplace;

import g1.p_2;
import g1.y2;

public final class EditPlaceContentAction implements lb.e_2 {
  public final int dispatchIndex;

  public final Object target;

  public EditPlaceContentAction(int dispatchIndex, Object target) {
    this.dispatchIndex = dispatchIndex;
    this.target = target;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (dispatchIndex) {
      case 0:
        return EditPlaceScreenKt.showErrorDialog((EditPlaceViewModel) target, (p_2) p1,
            (Integer) p2);
      // Every index except 0 lands here, so target must then be a y2.
      default:
        return EditPlaceScreenKt.ErrorText((y2) target, (p_2) p1, (Integer) p2);
    }
  }
}
