/*
 * Reacts to a Status in one of two modes fixed by the constructor. In mode 0, a status whose k is
 * at most 0 takes the value out of the BasePendingResult and completes the TaskSource with null.
 * In that mode a positive k instead fails the task with a StatusException, or with a
 * ResolvableStatusException when the status's m is set. Mode 1 and any other mode only remove the
 * pending result from the tracker's map.
 */
package app.auth;

import app.api.ApiResult;
import app.api.ResolvableStatusException;
import app.api.StatusException;
import app.convert.ResultConverter;
import app.pending.PendingResultHandle;
import app.registry.PendingResultTracker;
import app.tasks.TaskSource;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class StatusResultHandler {
    public final int mode;

    public final PendingResultHandle pendingResult;
    public final Object callback;
    
    /**
     * The converter is not stored, and a mode 0 success passes null to the task rather than a
     * converted value.
     */
    public StatusResultHandler(PendingResultHandle pendingResult, TaskSource task, ResultConverter unused) {
        this.mode = 0;
        this.pendingResult = pendingResult;
        this.callback = task;
    }

    public StatusResultHandler(PendingResultTracker manager, BasePendingResult pendingResult) {
        this.mode = 1;
        this.callback = manager;
        this.pendingResult = pendingResult;
    }

    public final void deliver(Status status) {
        BasePendingResult result;
        ApiResult value;
        switch (this.mode) {
            case 0:
                if (status.k <= 0) {
                    PendingResultHandle handle = this.pendingResult;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    result = (BasePendingResult) handle;
                    // The consumed check runs here and again under the lock, because another
                    // thread may take the result between the two checks.
                    Preconditions.checkState("Result has already been consumed.", !result.i);
                    try {
                        // A zero timeout never blocks: if the latch d is not already open, e0
                        // receives Status.r, and an interrupt makes it receive Status.p instead.
                        if (!result.d.await(0L, timeUnit)) {
                            result.e0(Status.r);
                        }
                    } catch (InterruptedException e) {
                        result.e0(Status.p);
                    }
                    Preconditions.checkState("Result is not ready.", result.f0());
                    synchronized (result.c) {
                        Preconditions.checkState("Result has already been consumed.", !result.i);
                        Preconditions.checkState("Result is not ready.", result.f0());
                        // Reading g, clearing it and setting i all happen under the lock on c, so
                        // only one caller can take the value.
                        value = result.g;
                        result.g = null;
                        result.i = true;
                    }
                    // f is cleared atomically, and the task is completed with null only when f
                    // held nothing.
                    if (result.f.getAndSet(null) == null) {
                        Preconditions.checkNotNull(value);
                        ((TaskSource) this.callback).setResult(null);
                        return;
                    }
                    throw new ClassCastException();
                } else {
                    ((TaskSource) this.callback).task.setException(status.m != null ? new ResolvableStatusException(status) : new StatusException(status));
                }
                return;
            default:
                // In this mode the status is ignored, and the result is only dropped from the
                // tracker's map.
                PendingResultTracker manager = (PendingResultTracker) this.callback;
                result = (BasePendingResult) this.pendingResult;
                ((Map) manager.pendingResults).remove(result);
                break;
        }
    }
}
