/*
 * Holds two strings, an r_2 value and two ints so one lb.e_2 type can draw a labelled row on three
 * screens. dispatchIndex selects the end-of-travel, ticket or travel-status row function. Each
 * route receives the same five values in the same order, plus the composer and changed flags from
 * invoke.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import com.cynevex.app.presentation.ui.ticket.TicketUiComponentsKt;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;

import g1.p_2;

import lb.e_2;

import u1.r_2;

// Synthetic helpers generated to bridge lambda call-sites to runtime handlers.
public final class EndOfTravelTextAction implements e_2 {
  public final int dispatchIndex;

  public final String textA;

  public final String textB;

  public final r_2 iconRef;

  public final int sizeA;

  public final int sizeB;

  /**
   * Parameter names differ from the fields: amount and amountFormatted become textA and textB,
   * painter becomes iconRef, and newFlags and newClickable become sizeA and sizeB, in that order.
   */
  public EndOfTravelTextAction(String amount, String amountFormatted,
      r_2 painter, int newFlags, int newClickable, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.textA = amount;
    this.textB = amountFormatted;
    this.iconRef = painter;
    this.sizeA = newFlags;
    this.sizeB = newClickable;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (dispatchIndex) {
      case 0:
        {
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return EndOfTravelScreenKt.labeledValueRow(textA, textB, iconRef, sizeA, sizeB, composer, changed);
        }
      case 1:
        {
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return TicketUiComponentsKt.ticketInfoRow(textA, textB, iconRef, sizeA, sizeB, composer, changed);
        }
      default:
        {
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return TravelStatusScreenKt.travelInfoRow(textA, textB, iconRef, sizeA, sizeB, composer, changed);
        }
    }
  }
}
