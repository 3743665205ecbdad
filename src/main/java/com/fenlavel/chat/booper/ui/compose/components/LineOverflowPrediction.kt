/*
 * Wraps a measured text layout so that only its line count is kept, exposed through LineCounter.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.ui.text.TextLayoutResult

internal class LineOverflowPrediction(
    textLayoutResult: TextLayoutResult
) : LineCounter {
    override val lineCount = textLayoutResult.lineCount
}
