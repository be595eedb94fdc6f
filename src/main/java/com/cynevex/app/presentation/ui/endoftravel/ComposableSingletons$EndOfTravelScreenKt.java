/*
 * Keeps one shared lambda object for the end-of-travel screen and the function that draws its
 * placeholder text. The static block builds placeholderLambda once, using the number that also
 * appears in the getter's name, and the getter returns that same object on every call.
 * placeholderContent forwards to the private renderer, which either draws the text or takes the
 * skip path.
 */
package com.cynevex.app.presentation.ui.endoftravel;

import app.flow.LambdaDescriptor;

import b2.t_2;

import com.cynevex.app.ui.theme.FontsKt;

import d1.u5_2;

import g1.p_2;
import g1.u_2;

import j3.i_2;

import lb.e_2;

import o3.a_2;

import xa.x_2;

public final class ComposableSingletons$EndOfTravelScreenKt {
  public static final ComposableSingletons$EndOfTravelScreenKt INSTANCE = new ComposableSingletons$EndOfTravelScreenKt();

  private static e_2 placeholderLambda;

  public final e_2 getLambda$929540974$app_release() {
    return placeholderLambda;
  }

  public static x_2 placeholderContent(p_2 composer, int changed) {
    return renderPlaceholderContent(composer, changed);
  }

  private static final x_2 renderPlaceholderContent(p_2 $composer, int $changed) {
    // Only the low two bits of $changed count: a value of 2 there, as with $changed = 6, makes
    // shouldRender false, while 0, 1 or 3 make it true.
    boolean shouldRender = ($changed & 3) != 2;
    int changedBit = $changed & 1;
    u_2 composerImpl = (u_2) $composer;
    // Renders the hint text unless the composer can skip this group.
    if (composerImpl.W(changedBit, shouldRender)) {
      i_2 ykan = FontsKt.getYkan();
      long fontSize = a_2.C(13.5);
      u5_2.b("\u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f",
          null, t_2.d, fontSize, null, ykan, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 24966, 0, 261994);
    } else {
      // On this path the text call is bypassed, yet the method still returns x_2.a just as the
      // render path does.
      composerImpl.Z();
    }
    return x_2.a;
  }

  static {
    LambdaDescriptor descriptor = new LambdaDescriptor(20);
    placeholderLambda = new o1.d_2(929540974, descriptor, false);
  }
}
