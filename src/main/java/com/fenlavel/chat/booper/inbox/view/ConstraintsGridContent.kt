/*
 * Reads the available width from the constraints argument, turns it into two or three columns and
 * a per-column width, and passes both into a GridItemsContent. That GridItemsContent is handed to
 * a grid call along with the column number. The columnCount field passes through unchanged and is
 * separate from the computed column number.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer

/**
 * BoxWithConstraints content that derives the column count and column width from the available width.
 */
class ConstraintsGridContent(
    @JvmField val items: kotlinx.collections.immutable.ImmutableList<*>,
    @JvmField val columnCount: Int,
    @JvmField val itemContent: Function2<Any?, Any?, Any?>
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val constraints = p0 as androidx.compose.foundation.layout.c0_2
        val composer = p1 as Composer
        var changed = p2 as Int
        // A 4 or 2 is added, based on composer.O for the constraints, only when the caller left
        // bits 1–2 of changed clear.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.O(constraints)) 4 else 2
        }
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            // Truncating through toInt drops any fractional part of the width before the division
            // below.
            val totalWidthDp = constraints.f().toInt().toFloat()
            val spacingDp = InboxDimens.gridItemWidth
            // The column number is width divided by (gridItemWidth + 5), truncated and clamped to
            // 2..3. With width 360 and gridItemWidth 100, 360/105 = 3.4 gives 3. A width of 150
            // gives 1, which is raised to 2.
            val effectiveColumns = (totalWidthDp / (spacingDp + 5f)).toInt().coerceIn(2, 3)
            // Each column gets an equal share less 5, so 360/3 - 5 = 115. A width of 0 gives 2
            // columns of -5.
            val columnWidthDp = totalWidthDp / effectiveColumns - 5f
            androidx.compose.foundation.layout.a1_2.a(
                null,
                androidx.compose.foundation.layout.k_2.g(10f),
                androidx.compose.foundation.layout.k_2.g(8f),
                null,
                effectiveColumns,
                0,
                androidx.compose.runtime.internal.k_2.c(
                    1109744448,
                    GridItemsContent(items, columnCount, columnWidthDp, effectiveColumns, itemContent),
                    composer
                ),
                composer,
                1573296,
                41
            )
        } else {
            composer.H()
        }
        return Unit
    }
}
