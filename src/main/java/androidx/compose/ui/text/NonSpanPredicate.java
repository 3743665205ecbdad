/*
 * A predicate that returns a boxed Boolean: true when the given b_2.a_2 value is not an instance
 * of s.
 */
package androidx.compose.ui.text;

import kotlin.jvm.functions.Function1;

public final class NonSpanPredicate implements Function1 {

    public NonSpanPredicate() {
    }

    @Override
    public final Object invoke(Object value) {
        return !((b_2.a_2) value instanceof s);
    }
}
