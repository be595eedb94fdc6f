/*
 * One object that can serve as an error listener, a map camera-move listener, a settle check or a
 * cancel listener, storing two untyped references whose types differ per role. Each callback casts
 * viewState and cameraState to what it needs, so an instance only works for the role it was built
 * for; calling another role's method throws ClassCastException.
 */
package com.cynevex.app.presentation.ui.home;

import tracking.ElapsedTracker;
import tracking.MapState;

import runtime.MutableState;
import runtime.SettleCheck;

import listeners.ErrorListener;

import cancellation.CancelListener;

import org.neshan.mapsdk.MapView;

import tasks.CancelToken;

import androidx.fragment.app.FragmentCallback;

public final class HomeCallbackHandler implements ErrorListener, MapView.OnCameraMoveFinishedListener, SettleCheck, CancelListener {
    public final Object viewState;
    public final Object cameraState;

    public HomeCallbackHandler(Object viewState, Object cameraState) {
        this.viewState = viewState;
        this.cameraState = cameraState;
    }

    @Override
    public boolean isSettled() {
        MapState state = (MapState) this.viewState;
        ElapsedTracker tracker = (ElapsedTracker) this.cameraState;
        // Recompute the settled flag only while the state is not settled yet
        if (!state.settled) {
            state.reset();
            // The elapsed time is written back to tracker.lastTime before the check. The state
            // counts as settled once it is no longer within targetPosition at elapsed plus offset,
            // and from then on the cached flag is returned.
            long elapsed = tracker.lastTime = ElapsedTracker.elapsedSince(state.startTime, tracker.lastTime);
            state.settled = !state.isWithin(state.targetPosition, elapsed + tracker.offset);
        }
        return state.settled;
    }

    @Override
    public void onError(Exception exception) {
        HomeScreenKt.onLocationFailure((MutableState) this.viewState, (MutableState) this.cameraState, exception);
    }

    @Override
    public void onCameraMoveFinished(int reason) {
        HomeScreenKt.onMapCameraMoveFinished((MapView) this.viewState, (HomeViewModel) this.cameraState, reason);
    }

    @Override
    public void onCancel() {
        CancelToken token = (CancelToken) this.viewState;
        FragmentCallback callback = (FragmentCallback) this.cameraState;
        // The token is cancelled before the callback runs.
        token.cancel();
        callback.run();
    }
}
