/*
 * Replays one of two composable calls with arguments captured at construction, acting as a
 * Function2 over (Composer, Integer). Kind 0 calls n_2.b with a Modifier and a
 * ComposableLambdaImpl. Any other kind calls cb_2.b with two Function0 callbacks. The changed bits
 * in d are forwarded with bit 0 set.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.mlkit_vision_common.cb_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

import app.media.util.StringResources;

public final class k_2 implements Function2 {
    /**
     * Picks the branch in invoke. Only 0 selects n_2.b, and every other value takes the default
     * branch.
     */
    public final int c;
    public final Object f;
    public final Function g;
    public final int d;

    public k_2(Object first, Function second, int changed, int kind) {
        c = kind;
        f = first;
        g = second;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.c) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.f;
                    ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.g;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // The Integer argument is cast and then ignored. The flags passed on are
                    // updateChangedFlags(d | 1).
                    n_2.b(modifier, composableLambdaImpl, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // On this branch, f and g must both be Function0 instances, or the casts throw
                    // ClassCastException.
                    Function0 actionCallback = (Function0) this.f;
                    Function0 actionCallback2 = (Function0) this.g;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    cb_2.b(actionCallback, actionCallback2, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
