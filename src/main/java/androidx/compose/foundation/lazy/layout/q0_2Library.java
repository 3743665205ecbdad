package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.l1_2;

// Library branch of the R8-merged holder q0_2 (lazy layout), kept out of the build (excluded.txt):
// case 0 is a copy of foundation's lazy layout item provider lambda (reads the latest provider
// held in state; o0_2, a copy of LazyLayout, builds it), which the served foundation holds;
// q0_2.java keeps the app's cases.
public final class q0_2Library implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final l1_2 state;

    public q0_2Library(final l1_2 state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Reads the provider lambda held in state on each call, so a replaced lambda takes
                // effect at once.
                return (l0_2) ((kotlin.jvm.functions.Function0) this.state.getValue()).invoke();
            }
        }
        return null;
    }
}
