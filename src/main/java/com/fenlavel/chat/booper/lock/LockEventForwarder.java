/*
 * Adapts auth events to two callbacks. A Dismissed event calls onDismiss with no arguments. A
 * DispatchLambda event hands its resultCode and the string form of its data to onResult.
 */
package com.fenlavel.chat.booper.lock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;

import auth.BatteryStatsSelector;
import auth.EventListener;

public final class LockEventForwarder implements EventListener {
    public final Function0 onDismiss;
    public final Function2 onResult;

    public LockEventForwarder(Function0 onDismiss, Function2 onResult) {
        this.onDismiss = onDismiss;
        this.onResult = onResult;
    }

    @Override
    public final void onEvent(BatteryStatsSelector event) {
        if (event instanceof BatteryStatsSelector.Dismissed) {
            onDismiss.invoke();
        } else if (event instanceof BatteryStatsSelector.DispatchLambda) {
            BatteryStatsSelector.DispatchLambda result = (BatteryStatsSelector.DispatchLambda) event;
            // data is converted with toString, so a null data field throws NullPointerException
            // before onResult runs.
            onResult.invoke(result.resultCode, result.data.toString());
        } else {
            // Any other BatteryStatsSelector subtype throws here, so a new subtype needs its own
            // branch.
            throw new NoWhenBranchMatchedException();
        }
    }
}
