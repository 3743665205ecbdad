/*
 * For a non-empty rectangle, adds one visible-line-bounds entry to the builder for each line from
 * the one at its top to the one at its bottom.
 */
package androidx.compose.foundation.text.input.internal

import android.view.inputmethod.CursorAnchorInfo
import geometry.RectF2
import math.MathUtils

object o_2 {
    @JvmStatic
    fun a(builder: CursorAnchorInfo.Builder, layoutResult: androidx.compose.ui.text.TextLayoutResult, bounds: RectF2) {
        if (!bounds.isEmpty()) {
            val paragraph = layoutResult.b
            // With f = 3, lastLine is 2; with f = 0, it is raised to 0 instead of -1.
            var lastLine = paragraph.f - 1
            if (lastLine < 0) {
                lastLine = 0
            }
            var line = MathUtils.clamp(paragraph.e(bounds.top), 0, lastLine)
            val endLine = MathUtils.clamp(paragraph.e(bounds.bottom), 0, lastLine)
            // If the top line is after the bottom line, nothing is added.
            if (line <= endLine) {
                while (true) {
                    builder.addVisibleLineBounds(
                        layoutResult.f(line), paragraph.f(line), layoutResult.g(line), paragraph.b(line)
                    )
                    if (line == endLine) {
                        return
                    }
                    line++
                }
            }
        }
    }
}
