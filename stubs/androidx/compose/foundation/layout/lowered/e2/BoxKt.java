// Stand-in for foundation-layout's BoxKt facade as the oldest lowered code (Composer `e_2`) calls it:
// c(alignment, propagateMinConstraints, composer) is rememberBoxMeasurePolicy on the passed Composer
// (the call passes no changed flags: 0). Callers' import line changes to this package.
package androidx.compose.foundation.layout.lowered.e2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxKt {
    private BoxKt() {}

    public static MeasurePolicy c(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }
}
