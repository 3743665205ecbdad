package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;

/**
 * n0_2's kind 1 (the restart of AppHelpers.TapPopover), moved unchanged and kept out of the build:
 * TapPopover stands in app/media/util/AppHelpersUnbuilt.kt, out, as nothing calls it.
 */
final class n0_2Unbuilt {
    public final int c = 1;
    public final int d = 0;

    Object invoke(Object obj, Object obj2, Object obj3, kotlin.Function function) {
        switch (this.c) {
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
