// Stand-in: `androidx.compose.foundation.layout.S_2` as the oldest lowered code (Composer `e_2`)
// calls it, RowKt: a(arrangement, alignment, composer, changed) = rowMeasurePolicy on the passed
// Composer. Callers import this class in place of androidx.compose.foundation.layout.S_2
// (RowScope in the later builds).
package androidx.compose.foundation.layout.lowered.e2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class S_2 {
    private S_2() {}

    public static MeasurePolicy a(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }
}
