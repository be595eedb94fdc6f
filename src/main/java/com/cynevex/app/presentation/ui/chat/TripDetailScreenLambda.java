/*
 * Carries four stored objects plus changed and defaults ints to one of nine screen functions
 * chosen by classId, with the composer and int supplied to invoke. The four slots have no fixed
 * meaning: each branch casts them to its own types and passes them in its own order. The three
 * constructors differ only in parameter types and order. Whoever builds an instance must fill the
 * slots to match the casts of the branch whose id is passed, or invoke throws ClassCastException.
 */
package com.cynevex.app.presentation.ui.chat;

import androidx.lifecycle.ViewModel;

import com.cynevex.app.presentation.ui.editplace.EditPlaceScreenKt;
import com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel;
import com.cynevex.app.presentation.ui.login.LoginScreenKt;
import com.cynevex.app.presentation.ui.login.LoginViewModel;
import com.cynevex.app.presentation.ui.myprofile.MyProfileScreenKt;
import com.cynevex.app.presentation.ui.myprofile.MyProfileViewModel;
import com.cynevex.app.presentation.ui.pending.PendingScreenKt;
import com.cynevex.app.presentation.ui.pending.PendingViewModel;
import com.cynevex.app.presentation.ui.pending.ProfileStatus;
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesScreenKt;
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesViewModel;
import com.cynevex.app.presentation.ui.splash.SplashScreenKt;
import com.cynevex.app.presentation.ui.splash.SplashViewModel;
import com.cynevex.app.presentation.ui.ticket.TicketScreenKt;
import com.cynevex.app.presentation.ui.ticket.TicketViewModel;
import com.cynevex.app.presentation.ui.tripdetail.TripDetailKt;
import com.cynevex.app.presentation.ui.tripdetail.TripDetailViewModel;

import g1.p_2;

import u1.r_2;

import u5.n_2;

// Shared restart body of several screen composables; classId picks the screen.
public final class TripDetailScreenLambda implements lb.e_2 {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final int defaults;

    /**
     * fourth must be a ViewModel here, so this form suits branches whose fourth slot holds a view
     * model.
     */
    public TripDetailScreenLambda(Object first, Object second, Object third, ViewModel fourth, int changed, int defaults,
            int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Every branch passes changed and defaults unchanged after the four objects, followed by the
     * composer and the int from invoke.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (classId) {
            // The slots are passed in order: two strings, the lb.a_2 callback, then the
            // ChatViewModel.
            case 0:
                {
                    String firstText = (String) this.first;
                    String secondText = (String) this.second;
                    lb.a_2 callback = (lb.a_2) this.third;
                    ChatViewModel chatViewModel = (ChatViewModel) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return ChatScreenKt.chatScreen(firstText, secondText, callback, chatViewModel, changed, defaults, composer,
                            flags);
                }
            // The call order is first, third, second, fourth. third is the lb.a_2 callback and
            // second the lb.e_2 handler.
            case 1:
                {
                    n_2 navController = (n_2) this.first;
                    lb.a_2 callback = (lb.a_2) this.third;
                    lb.e_2 onResult = (lb.e_2) this.second;
                    EditPlaceViewModel editPlaceViewModel = (EditPlaceViewModel) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return EditPlaceScreenKt.recomposeEditPlaceScreen(navController, callback, onResult, editPlaceViewModel,
                            changed, defaults, composer, flags);
                }
            // first is a String, second an lb.c_2 and third the n_2 object, passed in slot order.
            case 2:
                {
                    String text = (String) this.first;
                    lb.c_2 onResult = (lb.c_2) this.second;
                    n_2 navController = (n_2) this.third;
                    LoginViewModel loginViewModel = (LoginViewModel) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return LoginScreenKt.updateLoginScreen(text, onResult, navController, loginViewModel, changed, defaults,
                            composer, flags);
                }
            // The view model sits in first, not fourth. The call order is third, first, second,
            // fourth, and fourth is a third lb.a_2.
            case 3:
                {
                    lb.a_2 firstCallback = (lb.a_2) this.third;
                    MyProfileViewModel myProfileViewModel = (MyProfileViewModel) this.first;
                    lb.a_2 secondCallback = (lb.a_2) this.second;
                    lb.a_2 thirdCallback = (lb.a_2) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return MyProfileScreenKt.recomposeMyProfileScreen(firstCallback, myProfileViewModel, secondCallback,
                            thirdCallback, changed, defaults, composer, flags);
                }
            // The call order is first, third, second, fourth, with the ProfileStatus in first.
            case 4:
                {
                    ProfileStatus profileStatus = (ProfileStatus) this.first;
                    lb.a_2 firstCallback = (lb.a_2) this.third;
                    lb.a_2 secondCallback = (lb.a_2) this.second;
                    PendingViewModel pendingViewModel = (PendingViewModel) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return PendingScreenKt.renderPendingScreen(profileStatus, firstCallback, secondCallback, pendingViewModel,
                            changed, defaults, composer, flags);
                }
            // The call order is third, first, second, fourth. Two lb.a_2 callbacks come from third
            // and first.
            case 5:
                {
                    lb.a_2 firstCallback = (lb.a_2) this.third;
                    lb.a_2 secondCallback = (lb.a_2) this.first;
                    lb.c_2 onResult = (lb.c_2) this.second;
                    SavedPlacesViewModel savedPlacesViewModel = (SavedPlacesViewModel) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return SavedPlacesScreenKt.savedPlacesScreenEntry(firstCallback, secondCallback, onResult,
                            savedPlacesViewModel, changed, defaults, composer, flags);
                }
            // All four slots are passed in order: two lb.c_2 values, an lb.a_2 and the
            // SplashViewModel.
            case 6:
                {
                    lb.c_2 firstResult = (lb.c_2) this.first;
                    lb.c_2 secondResult = (lb.c_2) this.second;
                    lb.a_2 callback = (lb.a_2) this.third;
                    SplashViewModel splashViewModel = (SplashViewModel) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return SplashScreenKt.redrawSplashScreen(firstResult, secondResult, callback, splashViewModel, changed,
                            defaults, composer, flags);
                }
            // The view model sits in first and an lb.c_2 in fourth. The call order is first,
            // third, second, fourth.
            case 7:
                {
                    TicketViewModel ticketViewModel = (TicketViewModel) this.first;
                    lb.a_2 firstCallback = (lb.a_2) this.third;
                    lb.a_2 secondCallback = (lb.a_2) this.second;
                    lb.c_2 onResult = (lb.c_2) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return TicketScreenKt.ticketScreenRestart(ticketViewModel, firstCallback, secondCallback, onResult,
                            changed, defaults, composer, flags);
                }
            // Id 8 and any higher id land here. The call order is third, first, second, fourth,
            // with a modifier in second.
            default:
                {
                    lb.a_2 callback = (lb.a_2) this.third;
                    lb.c_2 onResult = (lb.c_2) this.first;
                    r_2 modifier = (r_2) this.second;
                    TripDetailViewModel tripDetailViewModel = (TripDetailViewModel) this.fourth;
                    p_2 composer = (p_2) p1;
                    int flags = (Integer) p2;
                    return TripDetailKt.invokeTripDetailScreen(callback, onResult, modifier, tripDetailViewModel, changed,
                            defaults, composer, flags);
                }
        }
    }

    /**
     * Fields are assigned by name, so the parameter order does not change which slot is filled.
     * third must be an lb.a_2 and second an xa.c_2, while first and fourth are untyped.
     */
    public TripDetailScreenLambda(Object first, lb.a_2 third, xa.c_2 second, Object fourth, int changed, int defaults,
            int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * fourth is untyped here, unlike the first constructor. That lets this form fill branches
     * whose fourth slot holds an lb.a_2 or lb.c_2, ids 3 and 7.
     */
    public TripDetailScreenLambda(lb.a_2 third, Object first, Object second, Object fourth, int changed, int defaults,
            int classId) {
        this.classId = classId;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }
}
