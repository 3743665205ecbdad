package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.media.util.StringResources;

import kotlin.Unit;

// Library branch of the R8-merged holder v1_2, kept out of the build (excluded.txt): case 0 is a
// copy of runtime-saveable's SaveableStateHolder provideState restart (z1_2 being a copy of
// SaveableStateHolderImpl), which the served runtime-saveable holds; v1_2.java keeps the app's
// cases.
public final class v1_2Library implements kotlin.jvm.functions.Function2 {

    public final Object modifier;

    public final int changed;
    public final Object target;
    public final Object arg;
    public final int kind;

    public v1_2Library(final Object target, final Object arg, final Object modifier, final int changed, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0: {
                ((Integer)obj2).getClass();
                ((z1_2)this.target).f(this.arg, (ComposableLambdaImpl)this.modifier, (Composer)obj, StringResources.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}
