package androidx.compose.foundation;

// Passes the Long argument on to the magnifier's attach callback.
public final class g1_2 implements kotlin.jvm.functions.Function1 {
    @Override
    public final Object invoke(final Object value) {
        // The argument must be a Long; any other type throws ClassCastException.
        return MagnifierNode$onAttach$1.c((Long) value);
    }
}
