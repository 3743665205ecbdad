/*
 * Checks, for collapsed text only, whether a predicted line count agreed with the overflow flag of
 * the laid out text, and logs a debug line when they agree or a warning when they do not.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import logging.Logger

internal inline fun logLineOverflowPrediction(
    expanded: Boolean,
    textLayoutResult: MutableState<TextLayoutResult?>,
    prediction: LineOverflowPrediction,
    maxLinesWithoutCollapse: Int,
    dbgTag: String?,
) {
    if (expanded) return
    val result = textLayoutResult.value ?: return

    val lineOverflowPrediction = prediction.lineCount

    // With a predicted lineCount of 5 and a limit of 3 this is true, so the outcome counts as a
    // match only when the layout also reports visual overflow.
    val overflow = lineOverflowPrediction > maxLinesWithoutCollapse

    if (overflow == result.hasVisualOverflow) {
        Logger.instance.debug(
            "Line overflow prediction for $dbgTag matched with $lineOverflowPrediction (overflow=$overflow)"
        )
    } else {
        Logger.instance.warn(
            "Line overflow prediction for $dbgTag mismatched with $lineOverflowPrediction (overflow=$overflow)"
        )
    }
}
