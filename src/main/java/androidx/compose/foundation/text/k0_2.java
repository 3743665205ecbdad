package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import app.media.util.StringResources;

/**
 * Recomposition lambda that calls ContextMenuArea again with the captured manager and content. It sets bit
 * 1 in the captured flags and ignores the changed value passed to invoke.
 */
public final class k0_2 implements kotlin.jvm.functions.Function2 {
    public final TextFieldSelectionManager c;
    public final ComposableLambdaImpl d;
    public final int f;

    public k0_2(TextFieldSelectionManager manager, ComposableLambdaImpl content, int changed) {
        this.c = manager;
        this.d = content;
        this.f = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = StringResources.updateChangedFlags(f | 1);
        ContextMenu_androidKt.ContextMenuArea(this.c, (kotlin.jvm.functions.Function2) d, composer, flags);
        return Unit.INSTANCE;
    }
}
