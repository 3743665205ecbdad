// Stand-in helper: the weight modifier of Row and Column content (the library's LayoutWeightElement,
// made by RowScope's weight, which is internal to Kotlin callers outside a Row's lambda).
package androidx.compose.foundation.layout.lowered;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class Weights {
    private Weights() {}

    public static Modifier weight(float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }
}
