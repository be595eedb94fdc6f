/*
 * Runs a no-argument body chosen by kind against one captured state holder. Kinds 0 to 13 hand the
 * state to accessors on the my-profile, profile, register, saved-places, ticket, travel-status and
 * wallet screens. Kinds 14 and up read the held value directly and then return it, wrap it or
 * invoke it. Nothing is cached, so each invoke() reads the state afresh.
 */
package com.cynevex.app.presentation.ui.myprofile;

import a3.e_2;

import com.cynevex.app.presentation.ui.profile.ProfileScreenKt;
import com.cynevex.app.presentation.ui.register.RegisterScreenKt;
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketScreenKt;
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreenKt;
import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import f0.g_2;
import f0.i_2;

import g1.b1;
import g1.y2;

import java.util.List;

import s2.y_2;

// Shared no-argument callback; kind selects which state-based body runs.
public final class MyProfileSwitchThunk implements lb.a_2 {
   public final int kind;
   public final b1 state;

   /**
    * Unlike the other callback classes here, kind comes first; any kind not listed in the switch
    * behaves like 19 and 20.
    */
   public MyProfileSwitchThunk(int kind, b1 state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return MyProfileScreenKt.access$recomposeBirthDatePickerButton(this.state);
         case 1:
            return MyProfileScreenKt.access$recomposeBirthDatePickerButton$lambda$23$lambda$18(this.state);
         case 2:
            return ProfileScreenKt.access$requestInterstitialThenLogout$lambda$14(this.state);
         case 3:
            return ProfileScreenKt.access$MenuItemRow$lambda$8$lambda$3(this.state);
         case 4:
            return ProfileScreenKt.access$LogoutDialog$lambda$15(this.state);
         case 5:
            return RegisterScreenKt.access$registerBirthDateItemEntry$lambda$15$lambda$10(this.state);
         case 6:
            return SavedPlacesScreenKt.access$PlaceNameDialog$lambda$12(this.state);
         case 7:
            return TicketScreenKt.access$AddTicketDialog$lambda$5(this.state);
         case 8:
            return TravelStatusScreenKt.access$retryNationalIdOtpBiConsumer$lambda$12$lambda$11(this.state);
         case 9:
            return TravelStatusScreenKt.access$NationalIdVerificationContent$lambda$53$lambda$48$lambda$47(this.state);
         case 10:
            return TravelStatusScreenKt.access$detectFiles$lambda$4$lambda$3$lambda$2(this.state);
         case 11:
            return WalletScreenKt.access$recomposeWithdrawDialog$lambda$13$lambda$7(this.state);
         case 12:
            return WalletScreenKt.recomposeWithdrawDialog$lambda$13$lambda$9(this.state);
         case 13:
            return WalletScreenKt.access$TopUpDialog$lambda$25(this.state);
         case 14:
            // Returns the held value cast, without calling anything on it.
            return (y_2)this.state.getValue();
         case 15:
            // The held value is expected to be a one-argument callback, and it is wrapped rather
            // than invoked.
            return new g_2((lb.c_2)this.state.getValue());
         case 16:
            // Here the held value is itself a no-argument callback; it is invoked and its result
            // is returned.
            return (i_2)((lb.a_2)this.state.getValue()).invoke();
         case 17: {
            // This is the only case that tolerates a null holder, returning null instead of
            // reading it: a null state yields null, and a holder of [a, b] yields that list.
            y2 current = this.state;
            return current != null ? (List)current.getValue() : null;
         }
         case 18: {
            Boolean value = (Boolean)this.state.getValue();
            // Calling booleanValue() forces a NullPointerException when the state holds null, so
            // this case never returns null.
            value.booleanValue();
            return value;
         }
         case 19: {
            // Cases 19 and 20 and every unlisted kind share this body: a null held value triggers
            // the required-value message and an exception instead of a null return.
            y_2 value = (y_2)this.state.getValue();
            if (value == null) {
               c0.a_2.d("Required value was null.");
               throw new e_2();
            }
            return value;
         }
         case 20: {
            y_2 value = (y_2)this.state.getValue();
            if (value == null) {
               c0.a_2.d("Required value was null.");
               throw new e_2();
            }
            return value;
         }
         default: {
            y_2 value = (y_2)this.state.getValue();
            if (value == null) {
               c0.a_2.d("Required value was null.");
               throw new e_2();
            }
            return value;
         }
      }
   }
}
