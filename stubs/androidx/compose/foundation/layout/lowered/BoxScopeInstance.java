// Stand-in for foundation-layout's BoxScopeInstance (internal to Kotlin callers) as the lowered
// code names it: its field `a` is the library's instance (R8's name for INSTANCE) and align(modifier,
// alignment) is BoxScope.align on it. Callers' import line changes to this package.
package androidx.compose.foundation.layout.lowered;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class BoxScopeInstance {
    private BoxScopeInstance() {}

    public static final BoxScope a = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;

    public static Modifier align(Modifier modifier, Alignment alignment) {
        return a.align(modifier, alignment);
    }
}
