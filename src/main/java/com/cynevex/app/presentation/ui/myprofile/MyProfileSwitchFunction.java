/*
 * Forwards a single edited value to one of four MyProfileViewModel updates chosen by kind: first
 * name for 0, last name for 1, the hide-full-name flag for 2, or a general profile field for any
 * other kind.
 */
package com.cynevex.app.presentation.ui.myprofile;

// Shared one-argument callback that forwards profile edits to the view model.
public final class MyProfileSwitchFunction implements lb.c_2 {
   public final int kind;
   public final MyProfileViewModel viewModel;

   public MyProfileSwitchFunction(final MyProfileViewModel viewModel, final int n) {
      this.kind = n;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(final Object p0) {
      switch(this.kind) {
         case 0:
            return MyProfileScreenKt.access$updateFirstName(this.viewModel, (String)p0);
         case 1:
            return MyProfileScreenKt.access$updateLastName(this.viewModel, (String)p0);
         case 2: {
            // The argument must be a non-null Boolean; null would throw NullPointerException on
            // unboxing.
            boolean booleanValue = (Boolean)p0;
            return MyProfileScreenKt.access$updateHideFullName(this.viewModel, booleanValue);
         }
         default:
            return MyProfileScreenKt.access$updateProfileField(this.viewModel, (String)p0);
      }
   }
}
