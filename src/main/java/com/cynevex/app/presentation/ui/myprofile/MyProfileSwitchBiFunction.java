/*
 * Runs one of two birth-date composable bodies with its captured text, callback, enabled flag and
 * changed value. The constructor chosen fixes kind. invoke() receives the composer and an integer,
 * then forwards everything to the matching screen's accessor.
 */
package com.cynevex.app.presentation.ui.myprofile;

import com.cynevex.app.presentation.ui.register.RegisterScreenKt;

import g1.p_2;

import lb.e_2;

// Shared two-argument composable callback; kind selects the screen it recomposes.
public final class MyProfileSwitchBiFunction implements e_2 {
   public final int kind;
   public final String text;
   public final lb.a_2 callback;
   public final boolean enabled;
   public final int changed;

   public MyProfileSwitchBiFunction(final String text, final lb.a_2 callback, final boolean enabled, final int n) {
      this.kind = 0;
      this.text = text;
      this.callback = callback;
      this.enabled = enabled;
      this.changed = n;
   }

   /**
    * Takes the flag before the callback, unlike the first constructor, yet fills the same fields;
    * it sets kind 1.
    */
   public MyProfileSwitchBiFunction(final String title, final boolean beanValue, final lb.a_2 titleTranslation, final int index) {
      this.kind = 1;
      this.text = title;
      this.enabled = beanValue;
      this.callback = titleTranslation;
      this.changed = index;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      switch (this.kind) {
         case 0: {
              p_2 composer = (p_2)first;
              // Unboxing a null second argument would throw NullPointerException.
              int intValue = (Integer)second;
              return MyProfileScreenKt.access$recomposeBirthDatePickerButton$lambda$23$lambda$18$lambda$17(this.text, this.callback, this.enabled, this.changed, composer, intValue);
         }
         // Kind 1, which only the second constructor sets, lands here and targets the register
         // screen.
         default: {
              p_2 composer = (p_2)first;
              int intValue = (Integer)second;
              return RegisterScreenKt.access$registerBirthDateItemEntry$lambda$15$lambda$14(this.text, this.callback, this.enabled, this.changed, composer, intValue);
         }
      }
   }
}
