package androidx.compose.foundation.text;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

// Library branches of the R8-merged holder z_2, kept out of the build (excluded.txt): cases 0 are
// copies of library lambdas (foundation text's TextLinkScope annotators), which the served
// artifacts hold; z_2.java keeps the app's cases.
/**
 * Runs one of several fixed actions chosen by c. d and f hold that action's two inputs and must
 * have the types the matching case casts them to, or the call fails with ClassCastException.
 */
public final class z_2Library implements Function0 {
    public final int c;
    public final Object d;
    public final Object f;

    public z_2Library(Object first, int kind, Object second) {
        c = kind;
        d = first;
        f = second;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            case 0:
                {
                    TextLinkScope textLinkScope = (TextLinkScope) this.d;
                    AnnotatedString annotatedString = (AnnotatedString) this.f;
                    // With no scope, the passed-in text is returned unchanged.
                    if (textLinkScope != null) {
                        SnapshotStateList<Function1<e2_2, Unit>> annotators = textLinkScope.c;
                        AnnotatedString styledText;
                        if (annotators.isEmpty()) {
                            styledText = textLinkScope.b;
                        } else {
                            // Annotators run in list order over one shared e2_2 seeded from
                            // textLinkScope.b, so each one sees the previous one's work.
                            e2_2 annotatorScope = new e2_2(textLinkScope.b);
                            int size = annotators.size();
                            for (int i = 0; i < size; i++) {
                                annotators.get(i).invoke(annotatorScope);
                            }
                            styledText = annotatorScope.b;
                        }
                        // The result replaces textLinkScope.b, so the next call starts from this
                        // output rather than from the earlier text.
                        textLinkScope.b = styledText;
                        // A null result falls back to the passed-in text.
                        if (styledText != null) {
                            annotatedString = styledText;
                        }
                    }
                    return annotatedString;
                }
        }
        throw new IllegalStateException("Unknown kind: " + this.c);
    }
}
