/*
 * Two-argument composable callback that captures four values plus a changed bitmask. When called
 * with a Composer and an Integer, it renders one of several pieces of content: search suggestions,
 * a trip item, a route list, a form, a place detail, a card, or a nested composable lambda. Each
 * typed constructor fixes its variant and places its arguments into target, action, data and
 * content. The six-argument constructor lets the caller pick any variant, including 0, 3 and the
 * default. Because slot meanings change per variant, invoke() must cast each slot exactly as the
 * matching constructor filled it.
 */
package com.cynevex.app.presentation.ui.home;

import com.cynevex.app.presentation.ui.trip.TripItem;
import com.cynevex.app.presentation.ui.trip.TripScreenKt;

import androidx.lifecycle.LifecycleOwner;

import cards.CardLayout;

import composables.ComposableLambda;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import java.util.List;

import kotlin.Unit;

import material.ContentState;
import material.FormConfig;
import material.FormData;
import material.FormItem;
import material.FormLayout;
import material.ListLayout;

import models.PlaceData;
import models.RouteResult;

import runtime.Composer;
import runtime.CompositionLocalProvider;

import search.SearchBarState;

import sheets.DetailLayout;

import ui.RouteOptions;

public final class HomeContentLambda2 implements Function2 {
    /**
     * Variants 1, 2, 4 and 5 are set by their typed constructors; 0, 3 and any other value come
     * only from the general constructor.
     */
    public final int variant;
    public final Object target;
    public final Object action;
    public final Object data;
    public final Object content;
    /**
     * Bitmask handed to the rendered content. Cases 2 to 5 pass it through changedFlags(changed |
     * 1), the default case ORs 1 after the conversion, and cases 0 and 1 pass it raw.
     */
    public final int changed;

    public HomeContentLambda2(TripItem tripItem, Function0 function0, Function0 function02, Function1 function1, int changed) {
        this.variant = 1;
        this.target = tripItem;
        this.action = function0;
        this.data = function02;
        this.content = function1;
        this.changed = changed;
    }

    /**
     * Variant 2: the Function0 goes to action, not target, because case 2 reads the route options
     * from target.
     */
    public HomeContentLambda2(Function0 function0, RouteOptions routeOptions, RouteResult routeResult, ComposableLambda composableLambda, int changed) {
        this.action = function0;
        this.variant = 2;
        this.target = routeOptions;
        this.data = routeResult;
        this.content = composableLambda;
        this.changed = changed;
    }

    /**
     * Variant 4: the two lambdas go to data and action, with the content state in content between
     * them, matching the argument order renderDetail receives.
     */
    public HomeContentLambda2(PlaceData placeData, ComposableLambda dataLambda, ContentState contentState, ComposableLambda actionLambda, int changed) {
        this.variant = 4;
        this.target = placeData;
        this.data = dataLambda;
        this.content = contentState;
        this.action = actionLambda;
        this.changed = changed;
    }

    /**
     * The parameter order here is target, data, content, action; callers must supply the chosen
     * variant's expected types in exactly this order.
     */
    public HomeContentLambda2(Object target, Object data, Object content, Object action, int changed, int variant) {
        this.target = target;
        this.data = data;
        this.content = content;
        this.action = action;
        this.changed = changed;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                SearchBarState searchBarState = (SearchBarState) this.target;
                List list = (List) this.data;
                Function1 function1 = (Function1) this.content;
                Function0 function0 = (Function0) this.action;
                Composer composer = (Composer) obj;
                // Case 0 unboxes the Integer and passes it with the raw changed value, leaving any
                // flag adjustment to searchSuggestionsContent.
                int intValue = (Integer) obj2;
                return HomeScreenKt.searchSuggestionsContent(searchBarState, list, function1, function0, this.changed, composer, intValue);
            case 1:
                return TripScreenKt.tripItemContent((TripItem) this.target, (Function0) this.action, (Function0) this.data, (Function1) this.content, this.changed, (Composer) obj, (Integer) obj2);
            case 2:
                Function0 function02 = (Function0) this.action;
                RouteOptions routeOptions = (RouteOptions) this.target;
                RouteResult routeResult = (RouteResult) this.data;
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // changed | 1 sets the lowest bit before the conversion, so a changed value of 4
                // becomes 5 and a value of 5 stays 5.
                ListLayout.renderList(function02, routeOptions, routeResult, composableLambda, composer2, CompositionLocalProvider.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                FormConfig formConfig = (FormConfig) this.target;
                FormItem formItem = (FormItem) this.data;
                FormData formData = (FormData) this.content;
                Function2 function2 = (Function2) this.action;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                FormLayout.renderForm(formConfig, formItem, formData, function2, composer3, CompositionLocalProvider.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                PlaceData placeData = (PlaceData) this.target;
                ComposableLambda composableLambda2 = (ComposableLambda) this.data;
                ContentState contentState = (ContentState) this.content;
                ComposableLambda composableLambda3 = (ComposableLambda) this.action;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                DetailLayout.renderDetail(placeData, composableLambda2, contentState, composableLambda3, composer4, CompositionLocalProvider.changedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Boolean bool = (Boolean) this.target;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.action;
                Function1 function12 = (Function1) this.content;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = CompositionLocalProvider.changedFlags(this.changed | 1);
                // Case 5 passes data without a cast, so the second argument of renderCard accepts
                // any object.
                CardLayout.renderCard(bool, this.data, lifecycleOwner, function12, composer5, flags);
                return Unit.INSTANCE;
            default:
                ComposableLambda composableLambda4 = (ComposableLambda) this.target;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here target is the lambda itself, and data, content and action become its first
                // three arguments; the 1 bit is set after changedFlags rather than before, as in
                // cases 2 to 5.
                composableLambda4.invoke(this.data, this.content, this.action, composer6, CompositionLocalProvider.changedFlags(this.changed) | 1);
                return Unit.INSTANCE;
        }
    }

    /**
     * Variant 5: the untyped value stays in data, and the LifecycleOwner goes to action.
     */
    public HomeContentLambda2(Boolean bool, Object data, LifecycleOwner lifecycleOwner, Function1 function1, int changed) {
        this.variant = 5;
        this.target = bool;
        this.data = data;
        this.action = lifecycleOwner;
        this.content = function1;
        this.changed = changed;
    }
}
