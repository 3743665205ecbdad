/*
 * Positions the pieces measured by AlteViaMeasurePolicy, reading the policy's constraint to decide
 * whether the content is centered or pinned to the origin. The footer goes above the centered
 * square when the layout is taller than wide, and a fixed gap from the top otherwise.
 */
package altevia

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

import com.fenlavel.stickers.components.AlteViaContentConstraint

internal class AlteViaPlacement(
    private val header: Placeable?,
    private val policy: AlteViaMeasurePolicy,
    private val content: Placeable,
    private val width: Int,
    private val height: Int,
    private val footer: Placeable?,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val constraint = policy.constraint
        scope.apply {
            header?.place(0, 0, 0f)
            when (constraint) {
                AlteViaContentConstraint.FIXED -> content.place((width - content.width) / 2, (height - content.height) / 2)
                AlteViaContentConstraint.FILL -> content.place(0, 0)
            }
            footer?.let { footerPlaceable ->
                val gap = if ((width < height) && (constraint != AlteViaContentConstraint.FILL)) {
                    16.dp.roundToPx()
                } else {
                    64.dp.roundToPx()
                }
                // When taller than wide, the footer's bottom sits one gap above the square's top
                // edge: 400x800 with a 16 px gap and a 40 px footer gives y = 200 - 16 - 40 = 144.
                footerPlaceable.place(
                    (width - footerPlaceable.width) / 2,
                    if (width < height) (height - width) / 2 - gap - footerPlaceable.height else gap,
                )
            }
        }
    }
}
