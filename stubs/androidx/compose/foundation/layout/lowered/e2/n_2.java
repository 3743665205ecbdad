// Stand-in: `androidx.compose.foundation.layout.n_2` as the oldest lowered code (Composer `e_2`)
// calls it, ColumnKt: a(arrangement, alignment, composer) = columnMeasurePolicy on the passed
// Composer (the call passes no changed flags: 0). Callers import this class in place of
// androidx.compose.foundation.layout.n_2 (ColumnScope in the later builds).
package androidx.compose.foundation.layout.lowered.e2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class n_2 {
    private n_2() {}

    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
    }
}
