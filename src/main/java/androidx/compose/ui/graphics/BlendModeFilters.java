/*
 * Builds an Android BlendModeColorFilter from a colour int and a blend mode.
 */
package androidx.compose.ui.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeFilters {
    public static BlendModeColorFilter createBlendModeFilter(int i, BlendMode mode) {
        return new BlendModeColorFilter(i, mode);
    }
}
