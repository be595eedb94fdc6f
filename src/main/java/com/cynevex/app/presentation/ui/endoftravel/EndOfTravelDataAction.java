/*
 * Packs an int index with one captured object into a no-argument callback. The first constructor
 * takes a b1 state and an explicit route, 0 for setRating or 1 for
 * SendCodeScreenKt.setSelectedIndex. The second takes a k object and fixes the route at 2, which
 * reads through that object's e field.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import androidx.datastore.preferences.protobuf.k;

import com.cynevex.app.presentation.ui.sendcode.SendCodeScreenKt;

import f3.l0_2;

import g1.b1;

public final class EndOfTravelDataAction implements lb.a_2 {
  public final int dispatchIndex;

  public final Object data;

  public final int index;

  public EndOfTravelDataAction(int index, b1 callback, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.index = index;
    this.data = callback;
  }

  public EndOfTravelDataAction(int index, k scale) {
    dispatchIndex = 2;
    this.data = scale;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    switch (dispatchIndex) {
      case 0:
        {
          b1 state = (b1) data;
          return EndOfTravelScreenKt.setRating(index, state);
        }
      case 1:
        {
          b1 state = (b1) data;
          return SendCodeScreenKt.setSelectedIndex(index, state);
        }
      default:
        // This route needs k.e to hold an l0_2, or the cast throws ClassCastException.
        return ((l0_2) ((k) data).e).b.d(index);
    }
  }
}
