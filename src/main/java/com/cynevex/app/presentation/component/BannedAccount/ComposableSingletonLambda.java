/*
 * Dispatches a three-argument call to one of thirty branches picked by kind, casting each argument
 * to the type its target takes and returning that target's result. In 22 of the branches the first
 * argument is cast to x1_2, three branches use v_2 and three use f0.c_2, and in all of these the
 * other two arguments are a p_2 composer and an Integer. The other two branches pass three strings
 * to static PaymentMethodsViewModel methods instead. Branches reach banned-account, logout, share,
 * exited-account, add-place, map, chat, edit-place, home, payment, register, saved-places and
 * splash bodies.
 */
package com.cynevex.app.presentation.component.BannedAccount;

import com.cynevex.app.presentation.component.ComposableSingletons$LogoutDialogKt;
import com.cynevex.app.presentation.component.ComposableSingletons$ShareAppBottomSheetKt;
import com.cynevex.app.presentation.component.ExitedAccount.ComposableSingletons$ExitedAccountDialogCardKt;
import com.cynevex.app.presentation.ui.addplace.ComposableSingletons$AddPlaceScreenKt;
import com.cynevex.app.presentation.ui.addplace.ComposableSingletons$FullScreenMapScreenKt;
import com.cynevex.app.presentation.ui.chat.ComposableSingletons$ChatScreenKt;
import com.cynevex.app.presentation.ui.editplace.ComposableSingletons$EditPlaceScreenKt;
import com.cynevex.app.presentation.ui.home.ComposableSingletons$HomeScreenKt;
import com.cynevex.app.presentation.ui.paymentmethods.ComposableSingletons$PaymentMethodsScreenKt;
import com.cynevex.app.presentation.ui.paymentmethods.PaymentMethodsViewModel;
import com.cynevex.app.presentation.ui.register.ComposableSingletons$RegisterScreenKt;
import com.cynevex.app.presentation.ui.savedplaces.ComposableSingletons$SavedPlacesScreenKt;
import com.cynevex.app.presentation.ui.splash.ComposableSingletons$SplashScreenKt;

import d0.v_2;
import d0.x1_2;

import g1.p_2;

import lb.f_2;

/** Shared three-argument lambda for composable singletons; {@code kind} selects which body runs. */
public final class ComposableSingletonLambda implements f_2 {
   /**
    * Values 0 to 28 select their own branch; any other value, negatives included, runs the splash
    * outlined-button body.
    */
   public final int kind;

   public ComposableSingletonLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      switch (this.kind) {
         case 0:
            // The casts never convert values: an argument of another type throws
            // ClassCastException, while null passes every cast.
            return ComposableSingletons$BannedAccountDialogCardKt.supportButtonContent((x1_2)first, (p_2)second, (Integer)third);
         case 1:
            return ComposableSingletons$LogoutDialogKt.rowContent((x1_2)first, (p_2)second, (Integer)third);
         case 2:
            return ComposableSingletons$ShareAppBottomSheetKt.columnContent((v_2)first, (p_2)second, (Integer)third);
         case 3:
            return ComposableSingletons$ExitedAccountDialogCardKt.renderReLoginButtonContent((x1_2)first, (p_2)second, (Integer)third);
         case 4:
            return ComposableSingletons$AddPlaceScreenKt.textButtonContent((x1_2)first, (p_2)second, (Integer)third);
         case 5:
            return ComposableSingletons$FullScreenMapScreenKt.cardContent((v_2)first, (p_2)second, (Integer)third);
         case 6:
            return ComposableSingletons$ChatScreenKt.listItemContent((f0.c_2)first, (p_2)second, (Integer)third);
         case 7:
            return ComposableSingletons$EditPlaceScreenKt.rowContent((x1_2)first, (p_2)second, (Integer)third);
         // Cases 8 to 20 all go to the home screen: one column body and then twelve numbered row
         // bodies, rowContent1 through rowContent12.
         case 8:
            return ComposableSingletons$HomeScreenKt.columnContent((v_2)first, (p_2)second, (Integer)third);
         case 9:
            return ComposableSingletons$HomeScreenKt.rowContent1((x1_2)first, (p_2)second, (Integer)third);
         case 10:
            return ComposableSingletons$HomeScreenKt.rowContent2((x1_2)first, (p_2)second, (Integer)third);
         case 11:
            return ComposableSingletons$HomeScreenKt.rowContent3((x1_2)first, (p_2)second, (Integer)third);
         case 12:
            return ComposableSingletons$HomeScreenKt.rowContent4((x1_2)first, (p_2)second, (Integer)third);
         case 13:
            return ComposableSingletons$HomeScreenKt.rowContent5((x1_2)first, (p_2)second, (Integer)third);
         case 14:
            return ComposableSingletons$HomeScreenKt.rowContent6((x1_2)first, (p_2)second, (Integer)third);
         case 15:
            return ComposableSingletons$HomeScreenKt.rowContent7((x1_2)first, (p_2)second, (Integer)third);
         case 16:
            return ComposableSingletons$HomeScreenKt.rowContent8((x1_2)first, (p_2)second, (Integer)third);
         case 17:
            return ComposableSingletons$HomeScreenKt.rowContent9((x1_2)first, (p_2)second, (Integer)third);
         case 18:
            return ComposableSingletons$HomeScreenKt.rowContent10((x1_2)first, (p_2)second, (Integer)third);
         case 19:
            return ComposableSingletons$HomeScreenKt.rowContent11((x1_2)first, (p_2)second, (Integer)third);
         case 20:
            return ComposableSingletons$HomeScreenKt.rowContent12((x1_2)first, (p_2)second, (Integer)third);
         case 21:
            return ComposableSingletons$PaymentMethodsScreenKt.ComingSoonContent((x1_2)first, (p_2)second, (Integer)third);
         // Cases 22 and 23 are not composable bodies: all three arguments are cast to String and
         // passed to PaymentMethodsViewModel, whose return value is passed back unchanged.
         case 22:
            return PaymentMethodsViewModel.ignoreOnlinePaymentArgs((String)first, (String)second, (String)third);
         case 23:
            return PaymentMethodsViewModel.ignoreConfirmPaymentArgs((String)first, (String)second, (String)third);
         // Cases 24 and 25 both go to the register screen, as confirm and cancel button bodies
         // taking an x1_2 first argument.
         case 24:
            return ComposableSingletons$RegisterScreenKt.confirmButtonContent((x1_2)first, (p_2)second, (Integer)third);
         case 25:
            return ComposableSingletons$RegisterScreenKt.cancelButtonContent((x1_2)first, (p_2)second, (Integer)third);
         // Like case 6, cases 26 and 27 cast their first argument to f0.c_2.
         case 26:
            return ComposableSingletons$SavedPlacesScreenKt.emptyStateItem((f0.c_2)first, (p_2)second, (Integer)third);
         case 27:
            return ComposableSingletons$SavedPlacesScreenKt.listItemContent((f0.c_2)first, (p_2)second, (Integer)third);
         case 28:
            return ComposableSingletons$SplashScreenKt.buttonContent((x1_2)first, (p_2)second, (Integer)third);
         // Catch-all for every kind outside 0 to 28, so an unexpected kind still yields the splash
         // outlined button rather than throwing.
         default:
            return ComposableSingletons$SplashScreenKt.outlinedButtonContent((x1_2)first, (p_2)second, (Integer)third);
      }
   }
}
