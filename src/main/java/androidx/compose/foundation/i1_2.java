package androidx.compose.foundation;

// Forwards to the marquee animation callback.
public final class i1_2 implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        // Returns whatever the callback returns; this class holds no state.
        return MarqueeModifierNode$runAnimation$2.c();
    }
}
