/*
 * Measures the two initials once per cache pass and returns a draw block that paints the content,
 * then draws the initials centered on top with the given brush. The text layout is built outside
 * onDrawWithContent, so repeated draws reuse it until the cache is rebuilt.
 */
package com.fenlavel.avatars

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

/**
 * Caching draw block that draws the avatar initials.
 */
internal class InitialsOverlay(
    private val initial: Char,
    private val secondInitial: Char?,
    private val borderWidth: Float,
    private val density: Density,
    private val textStyle: TextStyle,
    private val paragraphStyle: TextMeasurer,
    private val brush: Brush,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        val text = AnnotatedString("$initial$secondInitial")
        val letterSpacing = 1.25.sp
        // Half of the size, independent of the user's font scale
        val fontSize = (borderWidth * 0.5).sp / density.fontScale
        val layout = paragraphStyle.measure(
            text = text,
            style = textStyle.copy(fontSize = fontSize, letterSpacing = letterSpacing),
            overflow = TextOverflow.Visible,
        )
        return drawScope.onDrawWithContent {
            drawContent()
            drawText(
                textLayoutResult = layout,
                brush = brush,
                topLeft = Offset(
                    (size.width - layout.size.width) / 2f,
                    (size.height - layout.size.height) / 2f,
                ),
            )
        }
    }
}
