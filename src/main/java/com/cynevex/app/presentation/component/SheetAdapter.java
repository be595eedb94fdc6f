/*
 * Stores an int, a selector and a source object and replays them as a composable two-argument
 * function. Keys 0 and 1 forward the source, index, composer and change mask to the share-sheet or
 * wallet helper. Any other key treats the source as i_2 and runs the item content lambda for the
 * stored index.
 */
package com.cynevex.app.presentation.component;

import com.cynevex.app.presentation.ui.wallet.WalletScreenKt;

import d3.a_2;

import f0.i_2;

import g0.j_2;

import g1.Composer;
import g1.ComposerImpl;

import lb.Function0;
import lb.Function1;
import lb.Function2;

import o1.d_2;

import xa.Unit;

public final class SheetAdapter implements Function2 {
    public final int key;
    public final Object source;
    public final int index;

    /**
     * Arguments arrive as index, key, source, while the switch reads key, so swapping the first
     * two ints would route to the wrong branch.
     */
    public SheetAdapter(int index, int key, Object source) {
        this.key = key;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        switch (key) {
            case 0:
                return ShareAppBottomSheetKt.rerunShareAppBottomSheet((Function0) source, index,
                        (Composer) param, (Integer) param2);
            case 1:
                return WalletScreenKt.walletScreenContent((Function1) source, index, (Composer) param,
                        (Integer) param2);
            default:
                {
                    // Lazy list item: finds the interval holding this index and runs its content lambda.
                    i_2 $this$item = (i_2) source;
                    int $changed = (Integer) param2;
                    // Content runs unless the low two bits of the mask equal 2. For example, mask
                    // 2 or 6 gives shouldRun false, while mask 0 or 3 gives true.
                    boolean shouldRun = ($changed & 3) != 2;
                    int skipFlag = $changed & 1;
                    ComposerImpl composer = (ComposerImpl) param;
                    if (composer.W(skipFlag, shouldRun)) {
                        a_2 $this$item$iv = $this$item.b.a;
                        int intervalIndex = index;
                        j_2 interval = $this$item$iv.f(intervalIndex);
                        // Converts index into a position relative to interval.a. For index 7 and
                        // interval.a 5, the lambda receives 2.
                        int localIntervalIndex = intervalIndex - interval.a;
                        ((d_2) interval.c.n).invoke($this$item.c, Integer.valueOf(localIntervalIndex),
                                composer, Integer.valueOf(0));
                    } else {
                        // Taken when W returns false. The content lambda is not invoked, yet
                        // Unit.a is still returned below.
                        composer.Z();
                    }

                    return Unit.a;
                }
        }
    }
}
