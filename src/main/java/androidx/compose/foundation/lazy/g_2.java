/*
 * Boxes an int read from the LazyListState d on each call, with nothing cached: kind 0 returns
 * d.j().c(), and any other kind, negatives included, returns d.h().
 */
package androidx.compose.foundation.lazy;

public final class g_2 implements kotlin.jvm.functions.Function0 {
    // Selects which state value is read.
    public final int c;
    public final LazyListState d;

    public g_2(LazyListState lazyListState, int kind) {
        this.c = kind;
        this.d = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            case 0:
                return Integer.valueOf(this.d.j().c());
            default:
                return Integer.valueOf(this.d.h());
        }
    }
}
