/*
 * Bundles five captured objects and two ints so that one lb.e_2 type can replay any of five
 * composable calls from different screens when invoked with a composer and change flags.
 * dispatchIndex selects end-of-travel details (0), home content (1), payment status content (2),
 * trip content (3), or a call into i4_2.d (4). Routes 0 to 3 pass extra and extra2 through
 * unchanged with the composer and changed value; route 4 forces the low bit of extra first and
 * ignores p2.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import b2.p0_2;

import com.cynevex.app.presentation.ui.home.HomeScreenKt;
import com.cynevex.app.presentation.ui.home.HomeViewModel;
import com.cynevex.app.presentation.ui.home.PrefillTripData;
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusMethod;
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusScreenKt;
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusViewModel;
import com.cynevex.app.presentation.ui.trip.TripScreenKt;
import com.cynevex.app.presentation.ui.trip.TripViewModel;

import d1.f0_2;
import d1.g0_2;
import d1.i4_2;

import g1.p_2;
import g1.v_2;

import lb.c_2;
import lb.e_2;

import u1.r_2;

import u5.n_2;

import xa.x_2;

// Synthetic helpers generated to bridge lambda call-sites to runtime handlers.
public final class EndOfTravelMultiAction implements e_2 {
  public final int dispatchIndex;

  public final Object primary;

  public final Object secondary;

  public final Object payload;

  public final Object tertiary;

  public final Object owner;

  public final int extra;

  public final int extra2;

  /**
   * Sets route 2, storing method in payload and the view model in owner so that case 2 reads them
   * back; flags and defaults become extra and extra2.
   */
  public EndOfTravelMultiAction(PaymentStatusMethod method, String first, String second,
      lb.a_2 onAction, PaymentStatusViewModel viewModel, int flags, int defaults) {
    dispatchIndex = 2;
    this.payload = method;
    this.primary = first;
    this.secondary = second;
    this.tertiary = onAction;
    this.owner = viewModel;
    this.extra = flags;
    this.extra2 = defaults;
  }

  /**
   * General form used for routes 0, 1 and 3: callers must place objects in the slots each case
   * casts them from, or invoke throws ClassCastException.
   */
  public EndOfTravelMultiAction(Object primary, Object secondary, Object payload,
      Object tertiary, Object owner, int extra, int extra2, int dispatchIndex) {
    this.dispatchIndex = dispatchIndex;
    this.primary = primary;
    this.secondary = secondary;
    this.payload = payload;
    this.tertiary = tertiary;
    this.owner = owner;
    this.extra = extra;
    this.extra2 = extra2;
  }

  /**
   * Sets route 4, putting modifier in owner and shape, colors, elevation and content in primary
   * through tertiary, the same slots the default case reads.
   */
  public EndOfTravelMultiAction(r_2 modifier, p0_2 shape, f0_2 colors, g0_2 elevation,
      lb.f_2 content, int flags, int defaults) {
    dispatchIndex = 4;
    this.owner = modifier;
    this.primary = shape;
    this.secondary = colors;
    this.payload = elevation;
    this.tertiary = content;
    this.extra = flags;
    this.extra2 = defaults;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (dispatchIndex) {
      case 0:
        {
          String first = (String) primary;
          String second = (String) secondary;
          String third = (String) payload;
          String fourth = (String) tertiary;
          r_2 modifier = (r_2) owner;
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return EndOfTravelScreenKt.detailsSection(first, second, third, fourth, modifier, extra, extra2, composer, changed);
        }
      case 1:
        {
          n_2 navController = (n_2) primary;
          c_2 onSelect = (c_2) secondary;
          lb.a_2 onBack = (lb.a_2) payload;
          PrefillTripData prefill = (PrefillTripData) tertiary;
          HomeViewModel viewModel = (HomeViewModel) owner;
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return HomeScreenKt.homeContent(navController, onSelect, onBack, prefill, viewModel, extra, extra2, composer, changed);
        }
      case 2:
        {
          PaymentStatusMethod method = (PaymentStatusMethod) payload;
          String first = (String) primary;
          String second = (String) secondary;
          lb.a_2 onAction = (lb.a_2) tertiary;
          PaymentStatusViewModel viewModel = (PaymentStatusViewModel) owner;
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return PaymentStatusScreenKt.paymentStatusContent(method, first, second, onAction, viewModel, extra, extra2, composer, changed);
        }
      case 3:
        {
          lb.a_2 firstAction = (lb.a_2) primary;
          lb.a_2 secondAction = (lb.a_2) secondary;
          c_2 firstHandler = (c_2) payload;
          c_2 secondHandler = (c_2) tertiary;
          TripViewModel viewModel = (TripViewModel) owner;
          p_2 composer = (p_2) p1;
          int changed = (Integer) p2;
          return TripScreenKt.tripContent(firstAction, secondAction, firstHandler, secondHandler, viewModel, extra, extra2, composer, changed);
        }
      // Index 4 and any value outside 0 to 3 reach this case, so a stray index given to the
      // general constructor ends here and fails on the r_2 cast unless owner holds one.
      default:
        {
          r_2 modifier = (r_2) owner;
          p0_2 shape = (p0_2) primary;
          f0_2 colors = (f0_2) secondary;
          g0_2 elevation = (g0_2) payload;
          lb.f_2 content = (lb.f_2) tertiary;
          p_2 composer = (p_2) p1;
          // extra | 1 sets the low bit, so 4 becomes 5; extra2 is passed unchanged.
          i4_2.d(modifier, shape, colors, elevation, content, composer, v_2.G(extra | 1), extra2);
          return x_2.a;
        }
    }
  }
}
