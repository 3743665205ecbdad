package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;

/**
 * c selects which of the two bodies runs. Both forward d with its low bit set to the function they
 * call.
 */
public final class n0_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object f;
    public final kotlin.Function g;
    public final int d;

    public n0_2(Object obj, kotlin.Function function, int i, int i2) {
        this.c = i2;
        this.f = obj;
        this.g = function;
        this.d = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.c;
        Object obj3 = this.f;
        kotlin.Function function = this.g;
        switch (i) {
            default:
                kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) obj3;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) function;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                app.media.util.AppHelpers.TapPopover(firstAction, secondAction, composer2, ag.m_2.Z(this.d | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
