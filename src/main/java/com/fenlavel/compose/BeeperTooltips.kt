/*
 * Renders a Material plain tooltip. BeeperPlainTooltip, an extension on ek_2, draws a Surface
 * filled with containerColor. It places the caller's content inside that Surface through
 * BoxedContentComposable, which receives the content color and the left, right and top paddings.
 * The shape defaults to Material's plain tooltip container shape, and both elevations default to
 * zero. BeeperTooltips holds the fixed dp specs shared by tooltips: 8dp horizontal and 4dp
 * vertical padding, a 200dp maximum width, and heights bounded between 24dp and 40dp.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.ek_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Plain tooltip surface for Beeper; [containerColor] fills the surface and
 * [contentColor] is handed to the boxed content.
 */
@Composable
fun ek_2.BeeperPlainTooltip(
    modifier: Modifier = Modifier,
    shape: Shape = TooltipDefaults.plainTooltipContainerShape,
    contentColor: Color,
    containerColor: Color,
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    contentLeftPadding: Dp = BeeperTooltips.MaxTooltipHeight,
    contentRightPadding: Dp = BeeperTooltips.MaxTooltipWidth,
    contentTopPadding: Dp = BeeperTooltips.MinTooltipHeight,
    content: @Composable () -> Unit,
) {
    // containerColor goes to the Surface's color, while contentColor is forwarded to the inner
    // content instead, so tinting the content is left to BoxedContentComposable. With the default
    // zero elevations, the surface gets no tonal overlay and no shadow.
    Surface(
        modifier = modifier,
        shape = shape,
        color = containerColor,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation
    ) {
        BoxedContentComposable(
            leftPadding = contentLeftPadding,
            rightPadding = contentRightPadding,
            topPadding = contentTopPadding,
            contentColor = contentColor,
            content = content,
        )
    }
}

/**
 * Shared tooltip specs.
 */
object BeeperTooltips {
    /**
     * Padding values for the tooltip
     */
    val TooltipPadding = PaddingValues(
        start = 8.dp,
        top = 4.dp,
        end = 8.dp,
        bottom = 4.dp
    )

    /**
     * Max width of the tooltip
     */
    val MaxTooltipWidth = 200.dp

    /**
     * Max Height of the tooltip
     */
    val MaxTooltipHeight = 40.dp

    /**
     * Min height of the tooltip
     */
    val MinTooltipHeight = 24.dp
}
