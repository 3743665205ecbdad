/*
 * Zero-argument callback that changes one MutableState in a way set by kind: it sets true, sets
 * false, toggles the value, or clears it to null.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class q0_2 implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final MutableState state;

    public q0_2(final MutableState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                throw new IllegalArgumentException("q0_2: kind 0 is a library lambda (q0_2Library.java)");
            case 1: {
                // Shows the dialog, as the add-account screen's button does (dialogShown = true).
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2:
            // Toggling needs the state to hold a non-null Boolean, because the cast unboxes it; a
            // null value throws NullPointerException.
            case 3: {
                final MutableState state = this.state;
                state.setValue(!(boolean)state.getValue());
                return Unit.INSTANCE;
            }
            case 4:
            case 7: {
                state.setValue(false);
                return Unit.INSTANCE;
            }
            case 5:
            case 6:
            case 9: {
                state.setValue(true);
                return Unit.INSTANCE;
            }
            // Kind 8 expects a state whose type accepts null.
            case 8: {
                state.setValue(null);
                return Unit.INSTANCE;
            }
            // Any kind above 9, and any negative kind, writes false, like kinds 4 and 7.
            default: {
                state.setValue(false);
                return Unit.INSTANCE;
            }
        }
    }
}
