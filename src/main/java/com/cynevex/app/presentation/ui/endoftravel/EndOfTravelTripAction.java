/*
 * Captures a y2 holder as a three-argument lb.f_2 callback. invoke passes the holder first, then
 * casts p1 to the scope type its route expects (q, r0_2 or v_2), p2 to the composer and p3 to the
 * changed flags.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import com.cynevex.app.presentation.ui.tripdetail.TripDetailKt;

import d0.q;
import d0.r0_2;
import d0.v_2;

import g1.p_2;
import g1.y2;

public final class EndOfTravelTripAction implements lb.f_2 {
  public final int dispatchIndex;

  public final y2 stateHolder;

  public EndOfTravelTripAction(y2 stateHolder, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.stateHolder = stateHolder;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    switch (dispatchIndex) {
      case 0:
        return EndOfTravelScreenKt.columnContent(stateHolder, (q) p1, (p_2) p2, (Integer) p3);
      case 1:
        return TripDetailKt.detailRowContent(stateHolder, (r0_2) p1, (p_2) p2, (Integer) p3);
      default:
        return TripDetailKt.detailSectionContent(stateHolder, (v_2) p1, (p_2) p2, (Integer) p3);
    }
  }
}
