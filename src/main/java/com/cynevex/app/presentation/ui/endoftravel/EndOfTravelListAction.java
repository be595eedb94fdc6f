/*
 * Stores the arguments for one of three composable calls in generic fields and replays them when
 * invoked with a composer and change flags. Routes 0 and 1 read the fields as a title string,
 * list, set, amount and lb.c_2 handler for pointRow or pointRowContent. Route 2 is set only by the
 * first constructor and reads the same fields as an action, sheet state, scope and content for
 * i4_2.i.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import d1.g3_2;
import d1.i4_2;

import g1.p_2;
import g1.v_2;

import java.util.List;
import java.util.Set;

import lb.e_2;

import xa.c_2;
import xa.x_2;

public final class EndOfTravelListAction implements e_2 {
  public final int dispatchIndex;

  public final Object title;

  public final Object items;

  public final Object ids;

  public final long amount;

  public final c_2 callback;

  public final int flags;

  /**
   * Fixes the route at 2 and stores action in title, sheetState in items, scope in ids and content
   * in callback, so the field names do not match what they hold here.
   */
  public EndOfTravelListAction(lb.a_2 action, long amount, g3_2 sheetState,
      u.c_2 scope, o1.d_2 content, int flags) {
    dispatchIndex = 2;
    this.title = action;
    this.amount = amount;
    this.items = sheetState;
    this.ids = scope;
    this.callback = content;
    this.flags = flags;
  }

  public EndOfTravelListAction(String title, List items, Set ids, long amount,
      lb.c_2 callback, int flags, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.title = title;
    this.items = items;
    this.ids = ids;
    this.amount = amount;
    this.callback = callback;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (dispatchIndex) {
      case 0:
        {
          String titleText = (String) title;
          List itemList = (List) items;
          Set idSet = (Set) ids;
          lb.c_2 onSelect = (lb.c_2) callback;
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return EndOfTravelScreenKt.pointRow(titleText, itemList, idSet, amount, onSelect, flags, composer, changed);
        }
      case 1:
        {
          String titleText = (String) title;
          List itemList = (List) items;
          Set idSet = (Set) ids;
          lb.c_2 onSelect = (lb.c_2) callback;
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return EndOfTravelScreenKt.pointRowContent(titleText, itemList, idSet, amount, onSelect, flags, composer, changed);
        }
      default:
        {
          lb.a_2 action = (lb.a_2) title;
          g3_2 sheetState = (g3_2) items;
          u.c_2 scope = (u.c_2) ids;
          o1.d_2 content = (o1.d_2) callback;
          p_2 composer = (p_2) p1;
          // The low bit of the stored flags is forced on first, so flags = 6 goes to v_2.G as 7;
          // unlike routes 0 and 1, p2 is not read.
          int updatedFlags = v_2.G(flags | 1);
          i4_2.i(action, amount, sheetState, scope, content, composer, updatedFlags);
          return x_2.a;
        }
    }
  }
}
