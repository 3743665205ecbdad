/*
 * Relays auth events to two callbacks. Dismissed calls onDismiss. DispatchLambda passes its
 * resultCode, followed by data converted to a String, to onResult.
 */
package com.fenlavel.chat.booper.lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;

import auth.BatteryStatsSelector;
import auth.EventListener;

public final class LockEventRelay implements EventListener {
    public final Function0 onDismiss;
    public final Function2 onResult;

    public LockEventRelay(Function0 onDismiss, Function2 onResult) {
        this.onDismiss = onDismiss;
        this.onResult = onResult;
    }

    @Override
    public final void onEvent(BatteryStatsSelector event) {
        if (event instanceof BatteryStatsSelector.Dismissed) {
            onDismiss.invoke();
        } else if (event instanceof BatteryStatsSelector.DispatchLambda) {
            BatteryStatsSelector.DispatchLambda result = (BatteryStatsSelector.DispatchLambda) event;
            // Calling toString on a null data field throws NullPointerException, so onResult is
            // never reached in that case.
            onResult.invoke(result.resultCode, result.data.toString());
        } else {
            // Every subtype besides the two above ends in NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }
}
