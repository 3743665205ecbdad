package androidx.compose.foundation.lazy;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class w_2 implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int c;
    public final MutableState d;

    public w_2(MutableState state, int kind) {
        this.c = kind;
        this.d = state;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            case 0:
                throw new IllegalArgumentException("w_2: kind 0 is a library lambda (w_2Library.java)");
            case 1:
                // Shows the dropdown, as the chat list visibility field's click does (expanded = true).
                this.d.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.d.setValue(null);
                return Unit.INSTANCE;
            // Kind 3 and every higher kind behave the same: each resets the state to false.
            case 3:
                this.d.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.d.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
