package androidx.compose.foundation.lazy;

import androidx.compose.runtime.l1_2;

// Library branch of the R8-merged holder w_2, kept out of the build (excluded.txt): case 0 is a
// copy of foundation's lazy list item provider lambda (the interval content built from the latest
// content, q_2 being a copy of LazyListIntervalContent), which the served foundation holds;
// w_2.java keeps the app's cases.
public final class w_2Library implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int c;
    public final l1_2 d;

    public w_2Library(l1_2 state, int kind) {
        this.c = kind;
        this.d = state;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            case 0:
                // Reads the state at call time and wraps its current value, which must be a
                // Function1 or the cast fails.
                return new q_2((kotlin.jvm.functions.Function1) this.d.getValue());
        }
        return null;
    }
}
