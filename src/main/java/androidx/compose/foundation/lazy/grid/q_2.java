/*
 * A Function2 that dispatches on kind c over the captured objects g and f and the int d. Kind 0
 * calls r_2.h with index d and key f. Kind 1 calls h on an l0_2 only when s allows it. Kind 2
 * calls LifecycleEffect with two Function0 values. Every other kind calls ScopeProvider.provide
 * with a Scope and a composable lambda. The first constructor fixes kind 1 and the fourth-argument
 * constructor fixes kind 0; the last takes the kind from its caller.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.l0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.media.util.StringResources;
import com.fenlavel.conversation.ui.LifecycleEffectKt;
import kotlin.Unit;
import pr.ScopeProvider;
import rr.Scope;

public final class q_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object g;
    /**
     * For kinds 0 and 1, d is an item index; for kinds 2 and above, it is the caller's changed
     * flags.
     */
    public final int d;
    public final Object f;

    public q_2(int index, l0_2 itemProvider, Object key) {
        this.c = 1;
        this.g = itemProvider;
        this.d = index;
        this.f = key;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.c) {
            // Kind 0 ignores the incoming Integer and builds flags from constant 1, whereas kind 1
            // checks the incoming flags and passes 0 to h.
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ((r_2) this.g).h(this.d, this.f, composer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    ((l0_2) this.g).h(this.d, this.f, composer2, 0);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here d is a flags value, so bit 0 is set on it before updateChangedFlags.
                LifecycleEffectKt.LifecycleEffect((kotlin.jvm.functions.Function0) this.g, (kotlin.jvm.functions.Function0) this.f, composer3, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScopeProvider.provide((Scope) this.g, (ComposableLambdaImpl) this.f, composer4, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes the kind at 0; the trailing int is discarded.
     */
    public q_2(r_2 itemProvider, int index, Object key, int unused) {
        this.c = 0;
        this.g = itemProvider;
        this.d = index;
        this.f = key;
    }

    /**
     * The kind comes from the caller, and d here holds flags rather than an index.
     */
    public q_2(Object first, kotlin.e_2 content, int changed, int kind) {
        this.c = kind;
        this.g = first;
        this.f = content;
        this.d = changed;
    }
}
