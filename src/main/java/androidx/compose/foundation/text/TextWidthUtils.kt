@file:JvmName("TextWidthUtils")

package androidx.compose.foundation.text

import androidx.compose.ui.text.TextLayoutResult
import kotlin.math.min

/**
 * Returns the height of the line that holds [offset], or 0 when the offset is negative,
 * the text is empty or the offset lies past the end of that line.
 */
fun characterWidthAt(textLayoutResult: TextLayoutResult, offset: Int): Float {
    if (offset >= 0) {
        val layoutInput = textLayoutResult.layoutInput
        val multiParagraph = textLayoutResult.multiParagraph
        if (layoutInput.text.text.isNotEmpty()) {
            // Clamps to the last line that is both laid out and within maxLines. For example,
            // maxLines 2 and lineCount 5 turn line 4 into line 1.
            val clampedLine = min(
                multiParagraph.getLineForOffset(offset),
                min(multiParagraph.maxLines - 1, multiParagraph.lineCount - 1)
            )
            // An offset beyond the clamped line's end is truncated text and gives 0.
            if (offset <= multiParagraph.getLineEnd(clampedLine, false)) {
                return multiParagraph.getLineBottom(clampedLine) - multiParagraph.getLineTop(clampedLine)
            }
        }
    }
    return 0.0f
}
