/*
 * Carries nine captured values and an integer kind, and runs one of two jobs when invoked with one
 * argument. Kind 0 passes the slots, plus a ListContentBuilder argument, on to
 * TripScreenKt.tripListContent. Any other kind treats the argument as a frame time and runs a
 * whole frame in order. It dispatches frame work if the task has any and advances the global
 * snapshot when that snapshot holds changes. It then recomposes pending compositions until no
 * direct or late work remains. Last, it applies changes, late changes and applied notifications
 * inside a nested snapshot.
 */
package com.cynevex.app.presentation.ui.trip;

import android.content.Context;
import android.os.Trace;

import clock.FrameDispatcher;

import function.SuccessCallback;

import lazylist.ListContentBuilder;

import result.NoValue;

import runtime.FrameTimeAction;
import runtime.RecomposeHelpers;
import runtime.StateHolder;
import runtime.TrackedComposition;
import runtime.ViewHolderTask;

import sets.SlotSet;

import snapshot.ObservingSnapshot;
import snapshot.ObservingWritableSnapshot;
import snapshot.Snapshots;
import snapshot.StateSnapshot;
import snapshot.WritableSnapshot;

import vectors.GrowableArray;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class RecomposerRunner implements SuccessCallback {
    /**
     * Selects the job in invoke: 0 for list content, any other value for the frame routine.
     */
    public final int kind;
    /**
     * The slots are untyped, and their meaning depends on kind; a value of the wrong type fails
     * with ClassCastException only when invoke casts it.
     */
    public final Object slotOne;
    public final Object slotTwo;
    public final Object slotThree;
    public final Object slotFour;
    public final Object slotFive;
    public final Object slotSix;
    public final Object slotSeven;
    public final Object slotEight;
    public final Object slotNine;

    public RecomposerRunner(Object slotOne, Object slotTwo, Object slotThree,
                            Object slotFour, Object slotFive, Object slotSix,
                            Object slotSeven, Object slotEight, Object slotNine,
                            int kind) {
        this.kind = kind;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
        this.slotThree = slotThree;
        this.slotFour = slotFour;
        this.slotFive = slotFive;
        this.slotSix = slotSix;
        this.slotSeven = slotSeven;
        this.slotEight = slotEight;
        this.slotNine = slotNine;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return TripScreenKt.tripListContent((Stats) this.slotOne, (StateHolder) this.slotTwo, (StateHolder) this.slotThree, (StateHolder) this.slotFour, (StateHolder) this.slotFive, (TripViewModel) this.slotSix, (Context) this.slotSeven, (SuccessCallback) this.slotEight, (SuccessCallback) this.slotNine, (ListContentBuilder) p0);
            default: {
                // In the frame routine most slots are working buffers that are cleared at set
                // points below instead of being allocated here. slotNine is only read, as the set
                // that each known composition is tested against.
                ViewHolderTask task = (ViewHolderTask) this.slotOne;
                SlotSet modifiedInstances = (SlotSet) this.slotTwo;
                SlotSet invalidations = (SlotSet) this.slotThree;
                List toApply = (List) this.slotFour;
                List toLateApply = (List) this.slotFive;
                SlotSet abandonedComposables = (SlotSet) this.slotSix;
                List toReleaseStateObjects = (List) this.slotSeven;
                SlotSet releasedComposables = (SlotSet) this.slotEight;
                Set toProcess = (Set) this.slotNine;
                // Unboxing throws NullPointerException for a null argument and ClassCastException
                // for a value that is not a Long.
                long frameTime = (Long) p0;

                boolean hasFrameWork;
                // hasFrameWork is read under stateLock, but the lock is released before acting on
                // it, so frame dispatch runs without holding stateLock.
                synchronized (task.stateLock) {
                    hasFrameWork = task.hasFrameWork();
                }
                if (hasFrameWork) {
                    // Each Trace section is closed in a finally block because
                    // android.os.Trace.endSection ends the most recently begun section on the
                    // calling thread; an exception that skipped it would leave the sections
                    // unbalanced.
                    Trace.beginSection("Recomposer:animation");
                    try {
                        ((FrameDispatcher) task.frameClock.dispatcher).dispatch(new FrameTimeAction(0, frameTime));
                        // Only whether the global snapshot's modified set is non-empty is checked,
                        // under Snapshots.lock. A null set counts as no changes, and advanceGlobal
                        // runs outside the lock only when changes exist.
                        Object lock = Snapshots.lock;
                        boolean _pendingChanges = false;
                        synchronized (lock) {
                            SlotSet pendingStates = Snapshots.globalSnapshot.modified;
                            if (pendingStates != null) {
                                _pendingChanges = pendingStates.isNotEmpty();
                            }
                        }
                        if (_pendingChanges) {
                            Snapshots.advanceGlobal();
                        }
                    } finally {
                        Trace.endSection();
                    }
                }

                Trace.beginSection("Recomposer:recompose");
                try {
                    // recordModifications runs before pendingInvalidations is read, so anything it
                    // adds there is picked up in this frame.
                    task.recordModifications();
                    synchronized (task.stateLock) {
                        // Every pending composition is copied into toApply, and the pending array
                        // is cleared inside the same locked block, so no entry can slip in between
                        // the copy and the clear.
                        GrowableArray recordsToApplyRaw = task.pendingInvalidations;
                        Object[] raw = recordsToApplyRaw.items;
                        int size = recordsToApplyRaw.size;
                        for (int i = 0; i < size; i++) {
                            Object adding = raw[i];
                            toApply.add((TrackedComposition) adding);
                        }
                        task.pendingInvalidations.clear();
                    }
                    // modifiedInstances and invalidations start each frame empty; invalidations
                    // then collects every composition recomposed during this frame.
                    modifiedInstances.clear();
                    invalidations.clear();
                    // Runs while either list holds work. Once a pass finds no newly affected
                    // compositions, late work is drained until fillLateApply yields none, which
                    // leaves both lists empty and ends the loop.
                    while (!toApply.isEmpty() || !toLateApply.isEmpty()) {
                        try {
                            int toApplySize = toApply.size();
                            for (int i2 = 0; i2 < toApplySize; i2++) {
                                TrackedComposition composition = (TrackedComposition) toApply.get(i2);
                                // A non-null result from recompose is queued for applyChanges
                                // later. Every composition tried is added to invalidations whether
                                // or not it returned a result, so the rescans below skip it.
                                TrackedComposition recomposed = task.recompose(composition, modifiedInstances);
                                if (recomposed != null) {
                                    toReleaseStateObjects.add(recomposed);
                                }
                                invalidations.add(composition);
                            }
                        } catch (Throwable x) {
                            try {
                                task.processError(x, null);
                                RecomposeHelpers.clearAfterFailure(task, toApply, toLateApply, toReleaseStateObjects, abandonedComposables, releasedComposables, modifiedInstances, invalidations);
                            } finally {
                                toApply.clear();
                            }
                            return NoValue.INSTANCE;
                        }
                        toApply.clear();
                        // A rescan is needed only when recompose modified instances or when new
                        // pending invalidations arrived during the pass.
                        if (modifiedInstances.isNotEmpty() || task.pendingInvalidations.size != 0) {
                            synchronized (task.stateLock) {
                                List workList = task.knownCompositions();
                                int size2 = workList.size();
                                for (int i4 = 0; i4 < size2; i4++) {
                                    TrackedComposition composition2 = (TrackedComposition) workList.get(i4);
                                    // A known composition is queued only when it was not already
                                    // recomposed this frame and observes some value in the
                                    // toProcess set.
                                    if (!invalidations.contains(composition2) && composition2.observesAnyOf(toProcess)) {
                                        toApply.add(composition2);
                                    }
                                }
                                GrowableArray pendingInvalidScopes = task.pendingInvalidations;
                                int count = pendingInvalidScopes.size;
                                int removedCount = 0;
                                // Pending entries that are already recomposed or queued stay in
                                // the array and shift left over the gaps; the others move into
                                // toApply. Example: pending [A, B, C] with B in invalidations. A
                                // moves (removed 1), B is copied to index 0, C moves (removed 2),
                                // then indices 1 and 2 are nulled and size becomes 1, leaving [B].
                                for (int i6 = 0; i6 < count; i6++) {
                                    TrackedComposition composition3 = (TrackedComposition) pendingInvalidScopes.items[i6];
                                    if (invalidations.contains(composition3) || toApply.contains(composition3)) {
                                        if (removedCount > 0) {
                                            // compact the remaining entries over the removed ones
                                            Object[] items = pendingInvalidScopes.items;
                                            items[i6 - removedCount] = items[i6];
                                        }
                                    } else {
                                        toApply.add(composition3);
                                        removedCount++;
                                    }
                                }
                                Object[] items = pendingInvalidScopes.items;
                                // Nulling the vacated tail drops the references to moved
                                // compositions that sit beyond the new size.
                                Arrays.fill(items, count - removedCount, count, null);
                                pendingInvalidScopes.size = count - removedCount;
                            }
                        }
                        if (toApply.isEmpty()) {
                            try {
                                RecomposeHelpers.fillLateApply(toLateApply, task);
                                while (!toLateApply.isEmpty()) {
                                    // Each composition that performLateApply returns goes into
                                    // abandonedComposables, so it later receives applyLateChanges
                                    // and then changesApplied.
                                    Iterable applied = task.performLateApply(toLateApply, modifiedInstances);
                                    for (Object next : applied) {
                                        abandonedComposables.insert(next);
                                    }
                                    RecomposeHelpers.fillLateApply(toLateApply, task);
                                }
                            } catch (Throwable x) {
                                // A late-apply failure is reported and cleared as above, and every
                                // later phase of the frame is skipped.
                                task.processError(x, null);
                                RecomposeHelpers.clearAfterFailure(task, toApply, toLateApply, toReleaseStateObjects, abandonedComposables, releasedComposables, modifiedInstances, invalidations);
                                return NoValue.INSTANCE;
                            }
                        }
                    }

                    // The apply phases run inside a nested observing snapshot of whatever snapshot
                    // is current, writable or not. enter returns the snapshot it replaces, which
                    // is restored before the nested one is disposed, on both normal and early
                    // returns.
                    StateSnapshot current = Snapshots.current();
                    StateSnapshot snapshot;
                    if (current instanceof WritableSnapshot) {
                        snapshot = new ObservingWritableSnapshot((WritableSnapshot) current, null, null, true, false);
                    } else {
                        snapshot = new ObservingSnapshot(current, null, true, false);
                    }
                    try {
                        StateSnapshot previous = snapshot.enter();
                        try {
                            // All entries are recorded in releasedComposables before any
                            // applyChanges call, so a failure midway still passes every one of
                            // them to clearAfterFailure.
                            if (!toReleaseStateObjects.isEmpty()) {
                                try {
                                    int size3 = toReleaseStateObjects.size();
                                    for (int i8 = 0; i8 < size3; i8++) {
                                        releasedComposables.add((TrackedComposition) toReleaseStateObjects.get(i8));
                                    }
                                    int size4 = toReleaseStateObjects.size();
                                    for (int i9 = 0; i9 < size4; i9++) {
                                        ((TrackedComposition) toReleaseStateObjects.get(i9)).applyChanges();
                                    }
                                } catch (Throwable x) {
                                    try {
                                        task.processError(x, null);
                                        RecomposeHelpers.clearAfterFailure(task, toApply, toLateApply, toReleaseStateObjects, abandonedComposables, releasedComposables, modifiedInstances, invalidations);
                                    } finally {
                                        toReleaseStateObjects.clear();
                                    }
                                    return NoValue.INSTANCE;
                                }
                                toReleaseStateObjects.clear();
                            }
                            if (abandonedComposables.isNotEmpty()) {
                                try {
                                    // Abandoned compositions join releasedComposables first, so
                                    // each one gets changesApplied in the next phase as well as
                                    // applyLateChanges here.
                                    releasedComposables.addAll(abandonedComposables);
                                    Object[] raw2 = abandonedComposables.elements;
                                    // The set keeps one metadata byte per slot, eight to a long. A
                                    // byte below 128 marks an occupied slot, whose element sits at
                                    // the same index in elements.
                                    long[] bitSet = abandonedComposables.metadata;
                                    // Only words 0 through length minus 2 are scanned, starting at
                                    // word 0; a negative bound means there is nothing to scan.
                                    int bitSetLast = bitSet.length - 2;
                                    if (bitSetLast >= 0) {
                                        int w = 0;
                                        while (true) {
                                            long slice = bitSet[w];
                                            // skip groups where every slot is empty or deleted
                                            if (((~slice << 7) & slice & 0x8080808080808080L) != 0x8080808080808080L) {
                                                // groupSize is 8 for every word before bitSetLast
                                                // and 7 for that last word. With bitSetLast 3 and w
                                                // 1, ~(-2) is 1 and shifts to 0; with w 3, ~0 is -1
                                                // and shifts to 1.
                                                int groupSize = 8 - (~(w - bitSetLast) >>> 31);
                                                for (int s2 = 0; s2 < groupSize; s2++) {
                                                    if ((slice & 0xffL) < 128L) {
                                                        // A slot index is the word index times 8 plus the
                                                        // byte position; for example, word 2, byte 5 gives
                                                        // 21.
                                                        int index = (w << 3) + s2;
                                                        ((TrackedComposition) raw2[index]).applyLateChanges();
                                                    }
                                                    slice >>= 8;
                                                }
                                                // Only the last word has a short group, so the scan
                                                // stops after it.
                                                if (groupSize != 8) {
                                                    break;
                                                }
                                            }
                                            if (w == bitSetLast) {
                                                break;
                                            }
                                            w++;
                                        }
                                    }
                                } catch (Throwable x) {
                                    try {
                                        task.processError(x, null);
                                        RecomposeHelpers.clearAfterFailure(task, toApply, toLateApply, toReleaseStateObjects, abandonedComposables, releasedComposables, modifiedInstances, invalidations);
                                    } finally {
                                        abandonedComposables.clear();
                                    }
                                    return NoValue.INSTANCE;
                                }
                                abandonedComposables.clear();
                            }
                            // changesApplied reaches every composition collected in both earlier
                            // phases, using the same metadata byte scan.
                            if (releasedComposables.isNotEmpty()) {
                                try {
                                    Object[] raw3 = releasedComposables.elements;
                                    long[] bitSet2 = releasedComposables.metadata;
                                    int bitSetLast4 = bitSet2.length - 2;
                                    if (bitSetLast4 >= 0) {
                                        int index2 = 0;
                                        while (true) {
                                            long slice3 = bitSet2[index2];
                                            // skip groups where every slot is empty or deleted
                                            if (((~slice3 << 7) & slice3 & 0x8080808080808080L) != 0x8080808080808080L) {
                                                int groupSize2 = 8 - (~(index2 - bitSetLast4) >>> 31);
                                                for (int s3 = 0; s3 < groupSize2; s3++) {
                                                    if ((slice3 & 0xffL) < 128L) {
                                                        int index3 = (index2 << 3) + s3;
                                                        ((TrackedComposition) raw3[index3]).changesApplied();
                                                    }
                                                    slice3 >>= 8;
                                                }
                                                if (groupSize2 != 8) {
                                                    break;
                                                }
                                            }
                                            if (index2 == bitSetLast4) {
                                                break;
                                            }
                                            index2++;
                                        }
                                    }
                                } catch (Throwable x) {
                                    try {
                                        task.processError(x, null);
                                        RecomposeHelpers.clearAfterFailure(task, toApply, toLateApply, toReleaseStateObjects, abandonedComposables, releasedComposables, modifiedInstances, invalidations);
                                    } finally {
                                        releasedComposables.clear();
                                    }
                                    return NoValue.INSTANCE;
                                }
                                releasedComposables.clear();
                            }
                        } finally {
                            StateSnapshot.restore(previous);
                        }
                    } finally {
                        snapshot.dispose();
                    }
                    synchronized (task.stateLock) {
                        // deriveState runs only after every phase has succeeded and the nested
                        // snapshot is disposed, under stateLock like the other reads of task
                        // state.
                        task.deriveState();
                    }
                    Snapshots.current().notifyInitialized();
                    // Clearing these sets and resetting errorState happen only on a completed
                    // frame, because every failure path returns before this point.
                    invalidations.clear();
                    modifiedInstances.clear();
                    task.errorState = null;
                    return NoValue.INSTANCE;
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
