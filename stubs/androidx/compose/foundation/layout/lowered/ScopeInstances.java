// Stand-in helper: the align modifiers of Column and Row content (the library's
// HorizontalAlignElement and VerticalAlignElement, made by ColumnScope's and RowScope's align, and
// RowScope's alignBy(alignment line), whose
// instances are internal to Kotlin callers outside a Column's or Row's lambda).
package androidx.compose.foundation.layout.lowered;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.HorizontalAlignmentLine;

public final class ScopeInstances {
    private ScopeInstances() {}

    public static Modifier alignHorizontally(Alignment.Horizontal alignment) {
        return ColumnScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }

    public static Modifier alignVertically(Alignment.Vertical alignment) {
        return RowScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }

    public static Modifier alignBy(HorizontalAlignmentLine alignmentLine) {
        return RowScopeInstance.INSTANCE.alignBy(Modifier.Companion, alignmentLine);
    }
}
