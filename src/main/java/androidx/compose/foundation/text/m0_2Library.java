package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

// Library branches of the R8-merged holder m0_2, kept out of the build (excluded.txt): cases 0, 1
// are copies of library lambdas (SelectionContainer's context menu, material3's internal slot),
// which the served artifacts hold; m0_2.java keeps the app's cases.
/**
 * One lambda type with several bodies, chosen by c. The two constructors store their arguments in
 * opposite fields: the first puts the function in d, the second puts the object in d. Each case
 * casts according to that order.
 */
public final class m0_2Library implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object d;
    public final Object f;

    public m0_2Library(int i, Object obj, kotlin.Function function) {
        this.c = i;
        this.d = function;
        this.f = obj;
    }

    public m0_2Library(Object obj, kotlin.Function function, int i, int i2) {
        this.c = i2;
        this.d = obj;
        this.f = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.c;
        Object obj3 = this.f;
        Object obj4 = this.d;
        switch (i) {
            case 0:
                SelectionManager selectionManager = (SelectionManager) obj4;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) obj3;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flags here are a fixed constant, not values stored at construction.
                ag.e0_2.e(selectionManager, composableLambdaImpl, composer, ag.m_2.Z(49));
                return kotlin.Unit.INSTANCE;
            case 1:
            default:
                Function3 content = (Function3) obj4;
                androidx.compose.material3.internal.n2_2 scope = (androidx.compose.material3.internal.n2_2) obj3;
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The content runs only when composer.s accepts the incoming change bits.
                // Otherwise composer.H() is called and nothing is emitted.
                if (composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    content.invoke(scope, composer2, 6);
                } else {
                    composer2.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
