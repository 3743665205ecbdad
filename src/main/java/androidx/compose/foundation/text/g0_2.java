/*
 * Replays a text composable: the constructor captures the text, modifier, style, wrap flag,
 * overflow, max lines, two callbacks and the changed flags, and invoke passes them all back to
 * i0_2.a with the current composer.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.media.util.StringResources;

public final class g0_2 implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.text.AnnotatedString c;
    public final Modifier d;
    public final androidx.compose.ui.text.TextStyle f;
    public final boolean g;
    public final int n;
    public final int p;
    public final kotlin.jvm.functions.Function1 s;
    public final kotlin.jvm.functions.Function1 t;
    public final int v;

    public g0_2(androidx.compose.ui.text.AnnotatedString text, Modifier modifier, androidx.compose.ui.text.TextStyle style,
            boolean softWrap, int overflow, int maxLines, kotlin.jvm.functions.Function1 onLayout, kotlin.jvm.functions.Function1 onUpdate, int changed) {
        this.c = text;
        this.d = modifier;
        this.f = style;
        this.g = softWrap;
        this.n = overflow;
        this.p = maxLines;
        this.s = onLayout;
        t = onUpdate;
        this.v = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed value passed to invoke is ignored; the captured flags get bit 1 set and are
        // run through updateChangedFlags before the call.
        int flags = StringResources.updateChangedFlags(v | 1);
        i0_2.a(this.c, d, f, g, n, p, s, t, composer, flags);
        return Unit.INSTANCE;
    }
}
