/*
 * Measures a header, a content and a footer slot so the layout takes the full bounded size it is
 * offered, then hands the measured pieces to AlteViaPlacement to position them. The header is
 * forced to the whole area. The content either fills it or becomes a square, depending on the
 * AlteViaContentConstraint. The footer keeps its natural size within the bounds.
 */
package altevia

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

import com.fenlavel.stickers.components.AlteViaContentConstraint

class AlteViaMeasurePolicy(val constraint: AlteViaContentConstraint) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints,
    ): MeasureResult {
        // Fails fast unless exactly three slot lists arrive, since the destructuring below assumes
        // they come in header, content, footer order.
        check(measurables.size == 3) { "Expected 3 measureables, but got ${measurables.size}" }
        val (headerMeasurables, contentMeasurables, footerMeasurables) = measurables
        val header = headerMeasurables.firstOrNull()
        // The header and footer slots may be empty, but first() throws if the content slot emits
        // nothing.
        val content = contentMeasurables.first()
        val footer = footerMeasurables.firstOrNull()

        // use the maximum size where the constraints are bounded, otherwise the minimum
        val minWidth = if (constraints.hasBoundedWidth) {
            constraints.maxWidth
        } else {
            constraints.minWidth
        }
        val minHeight = if (constraints.hasBoundedHeight) {
            constraints.maxHeight
        } else {
            constraints.minHeight
        }
        val headerPlaceable = header?.measure(Constraints.fixed(minWidth, minHeight))
        val contentPlaceable = when (constraint) {
            AlteViaContentConstraint.FILL -> content.measure(Constraints.fixed(minWidth, minHeight))
            AlteViaContentConstraint.FIXED -> {
                // The square's side is the smaller dimension, so 400x700 gives 400x400 content;
                // coerceAtLeast(0) keeps the side from going negative.
                val size = minWidth.coerceAtMost(minHeight).coerceAtLeast(0)
                content.measure(Constraints.fixed(size, size))
            }
        }
        // Loose constraints let the footer pick any size up to the layout size, so placement can
        // center it horizontally.
        val footerPlaceable = footer?.measure(Constraints(maxWidth = minWidth, maxHeight = minHeight))
        return layout(
            width = minWidth,
            height = minHeight,
            placementBlock = AlteViaPlacement(
                header = headerPlaceable,
                policy = this@AlteViaMeasurePolicy,
                content = contentPlaceable,
                width = minWidth,
                height = minHeight,
                footer = footerPlaceable,
            ),
        )
    }
}
