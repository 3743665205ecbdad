/*
 * Replays LockOverlay with a captured callback and content. The kind value is stored, but the
 * switch has only a default branch, so every kind takes the same path.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.lock.LockOverlayKt2Kt;


import kotlin.Unit;

import app.media.util.StringResources;

public final class g_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    public g_2(int changed, int kind, Object first, Object second) {
        c = kind;
        f = first;
        g = second;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.c) {
            default:
                {
                    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.f;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) g;
                    Composer composer = (Composer) composerArg;
                    // Bit 1 is set on the captured flags before updateChangedFlags, and the
                    // changed argument passed to invoke is unused.
                    LockOverlayKt2Kt.LockOverlay(callback, content, composer, StringResources.updateChangedFlags(d | 1), 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
