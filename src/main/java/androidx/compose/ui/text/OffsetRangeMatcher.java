/*
 * Implements i0_2 by asking whether two RectF2 rectangles intersect, delegating to
 * RectF2.intersects.
 */
package androidx.compose.ui.text;

import geometry.RectF2;

public final class OffsetRangeMatcher implements i0_2 {

    public OffsetRangeMatcher() {
    }

    @Override
    public final boolean a(RectF2 first, RectF2 second) {
        return first.intersects(second);
    }
}
