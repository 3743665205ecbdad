package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

import app.media.util.StringResources;

// Library branches of the R8-merged holder g_2, kept out of the build (excluded.txt): cases 0, 1
// are copies of library restart lambdas (foundation text's inline content and the runtime's
// CompositionLocalProvider), which the served artifacts hold; g_2.java keeps the app's cases.
/**
 * Recomposition lambda for three composables chosen by c. The types of f and g depend on c and are
 * cast without checks.
 */
public final class g_2Library implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    /**
     * The argument order differs from the fields: changed comes first but lands in d, and kind
     * lands in c.
     */
    public g_2Library(int changed, int kind, Object first, Object second) {
        c = kind;
        f = first;
        g = second;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.c) {
            case 0:
                {
                    androidx.compose.ui.text.AnnotatedString text = (androidx.compose.ui.text.AnnotatedString) this.f;
                    List inlineContents = (List) g;
                    Composer composer = (Composer) composerArg;
                    // Every branch ORs 1 into the captured flags before updating them. The changed
                    // value passed to invoke is ignored.
                    h_2.a(text, inlineContents, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.ProvidedValue[] values = (androidx.compose.runtime.ProvidedValue[]) this.f;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) g;
                    Composer composer = (Composer) composerArg;
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(values, content, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
