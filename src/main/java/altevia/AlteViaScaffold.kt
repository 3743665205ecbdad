/*
 * Wires a header, content and footer into one Layout measured by AlteViaMeasurePolicy, with FIXED
 * square content unless the caller passes another constraint.
 */
package altevia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

import com.fenlavel.stickers.components.AlteViaContentConstraint

@Composable
fun AlteViaContent(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    contentConstraint: AlteViaContentConstraint = AlteViaContentConstraint.FIXED,
    content: @Composable () -> Unit,
) {
    // Keyed on the constraint, so recomposition reuses the same policy instance and only a changed
    // constraint builds a new one.
    val measuredPolicy = remember(contentConstraint) { AlteViaMeasurePolicy(contentConstraint) }
    // Slot order must stay header, content, footer, because AlteViaMeasurePolicy destructures
    // exactly three lists.
    Layout(
        contents = listOf<@Composable () -> Unit>(header, { content() }, footer),
        modifier = modifier,
        measurePolicy = measuredPolicy,
    )
}
