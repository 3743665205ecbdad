/*
 * Runs one of several small actions on a single captured MutableState, chosen by kind. The actions
 * are: returning non-null LayoutCoordinates, flipping a Boolean, storing Unit, or storing a fixed
 * true or false. Each invoke reads or writes the state at call time, so several instances can
 * share one state.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;

import logging.Logger;

public final class i_2 implements Function0 {
    public final int c;
    public final MutableState d;

    public i_2(MutableState mutableState, int kind) {
        c = kind;
        d = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0:
                {
                    LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.d.getValue();
                    // A null state value is logged and then thrown as KotlinNothingValueException,
                    // so kind 0 never returns null.
                    if (layoutCoordinates == null) {
                        Logger.error("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return layoutCoordinates;
                }
            case 1:
                {
                    // Toggles the Boolean, so true becomes false and false becomes true. A null
                    // value makes the unboxing throw NullPointerException.
                    MutableState mutableState = this.d;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Writes Unit.INSTANCE into the state and returns the same instance.
                    Unit unit = Unit.INSTANCE;
                    this.d.setValue(unit);
                    return unit;
                }
            case 3:
                this.d.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.d.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Case 5 runs the same toggle as case 1.
            case 5:
                {
                    MutableState mutableState = this.d;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return Unit.INSTANCE;
                }
            // Kind 6 and above, as well as negative kinds, all set the state to true, the same as
            // case 3.
            default:
                this.d.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
