/*
 * Draws the frame around a text field's editable content. invoke takes the inner text field
 * composable and places it in a full-width box that is at least LayoutSizes.minTouchSize dp tall,
 * with a surfaceContainerHigh background and the given padding. Inside, a row gives the field a
 * weighted slot and puts placeholder, if any, after it. value is held only to decide whether label
 * shows.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

internal class TextFieldDecorator(
    private val paddingValues: PaddingValues,
    private val placeholder: (@Composable () -> Unit)?,
    private val label: String?,
    private val value: TextFieldValue,
    private val textStyle: TextStyle
) {

    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // propagateMinConstraints = false keeps the minimum height from being forced on the row,
        // so the row takes its own height and CenterStart centres it vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = LayoutSizes.minTouchSize.dp,
                )
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                    shape = RectangleShape
                )
                .padding(paddingValues = paddingValues),
            contentAlignment = Alignment.CenterStart,
            propagateMinConstraints = false,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f with fill takes all the width that the placeholder and the 8 dp gap
                // leave, so the field stretches while placeholder keeps its natural width.
                Box(
                    modifier = Modifier.weight(
                        weight = 1f,
                        fill = true,
                    ),
                    contentAlignment = Alignment.CenterStart,
                    propagateMinConstraints = false,
                ) {
                    // the label is only shown while the field is empty
                    when {

                        // The label is drawn first in the same box, so the inner field is laid
                        // over it at the same start position; it uses textStyle, so it lines up
                        // with typed text.
                        label != null && value.text.isEmpty() ->
                            Text(
                                text = label,
                                style = textStyle,
                            )

                        else -> {}
                    }

                    innerTextField()
                }

                when (placeholder) {

                    null -> {}

                    else -> placeholder()
                }
            }
        }
    }
}
