// Stand-in: `androidx.compose.foundation.layout.p0_2` is the minified RowKt of the oldest lowered
// code (Composer `e_2`): a(arrangement, alignment, composer) = rowMeasurePolicy on the passed
// Composer (the call passes no changed flags: 0).
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class p0_2 {
    private p0_2() {}

    public static MeasurePolicy a(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, Composer composer) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0);
    }
}
