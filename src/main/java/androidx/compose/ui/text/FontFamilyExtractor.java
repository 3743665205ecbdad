/*
 * A two-argument function that ignores its receiver. It casts the second argument to font n_2 and
 * returns its field a.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function2;

public final class FontFamilyExtractor implements Function2 {

    public FontFamilyExtractor() {
    }

    @Override
    public final Object invoke(Object receiver, Object value) {
        // A value of another type throws ClassCastException.
        return ((androidx.compose.ui.text.font.n_2) value).a;
    }
}
