package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Library branches of the R8-merged holder n0_2, kept out of the build (excluded.txt): cases 0 are
// copies of library lambdas (foundation text's context menu area), which the served artifacts hold;
// n0_2.java keeps the app's cases.
/**
 * c selects which of the two bodies runs. Both forward d with its low bit set to the function they
 * call.
 */
public final class n0_2Library implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object f;
    public final kotlin.Function g;
    public final int d;

    public n0_2Library(Object obj, kotlin.Function function, int i, int i2) {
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
            case 0:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) obj3;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) function;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // f must hold a TextFieldSelectionManager and g a ComposableLambdaImpl for this
                // case. A mismatch fails at the cast.
                ContextMenu_androidKt.ContextMenuArea(textFieldSelectionManager, (kotlin.jvm.functions.Function2) composableLambdaImpl, composer, ag.m_2.Z(this.d | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
