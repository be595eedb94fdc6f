/*
 * Turns a w1_2 holder into a no-argument callback with four routes: two screen helpers for
 * progress, and two inline comparisons on the holder's a and e fields read through h().
 */
package com.cynevex.app.presentation.ui.endoftravel;

import w.w1_2;

public final class EndOfTravelStateAction implements lb.a_2 {
  public final int dispatchIndex;

  public final w1_2 stateHolder;

  public EndOfTravelStateAction(w1_2 stateHolder, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.stateHolder = stateHolder;
  }

  @Override
  public final Object invoke() {
    switch (dispatchIndex) {
      case 0:
        return EndOfTravelScreenKt.hasProgress(stateHolder);
      case 1:
        return EndOfTravelScreenKt.getProgressFraction(stateHolder);
      case 2:
        {
          w1_2 scale = stateHolder;
          return scale.a.h() < scale.e.h();
        }
      default:
        // Every index outside 0 to 2 lands here and returns whether a.h() is greater than zero.
        return stateHolder.a.h() > 0;
    }
  }
}
