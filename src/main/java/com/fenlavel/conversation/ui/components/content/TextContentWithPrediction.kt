/*
 * Holds fixed text settings and, when invoked, chooses between the original text and the
 * precomputed ellipsized override from a TextViewOverflowPrediction, then hands everything to
 * ExpiryIconSize. The modifier, padding, maxLines and prediction come in per call, and the rest
 * are set at construction.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class TextContentWithPrediction(
    private val text: SpannedWrapper,
    private val softWrap: Boolean,
    private val selectable: Boolean,
    private val textStyle: TextStyle,
    private val textColor: Long,
    private val linkColor: Long,
    private val onTextLayout: (TextLayoutResult) -> Unit,
    private val onClick: () -> Unit,
    private val expandable: Boolean,
    private val lineLimit: Int,
    private val forceReset: Boolean,
) {
    @Composable
    operator fun invoke(
        modifier: Modifier,
        padding: PaddingValues,
        maxLines: Int,
        prediction: TextViewOverflowPrediction,
    ) {
        // The predicted ellipsized text only applies to the line limit it was computed for.
        val ellipsizedTextOverride = prediction.ellipsizedTextOverride
        val displayText =
            if (ellipsizedTextOverride != null && maxLines == lineLimit && !forceReset) {
                ellipsizedTextOverride
            } else {
                text
            }
        // maxLines is still passed, so the renderer limits lines even when the full text is shown.
        ExpiryIconSize(
            modifier = modifier,
            text = displayText,
            softWrap = softWrap,
            selectable = selectable,
            maxLines = maxLines,
            textStyle = textStyle,
            textColor = textColor,
            linkColor = linkColor,
            onTextLayout = onTextLayout,
            onClick = onClick,
            padding = padding,
            expandable = expandable,
        )
    }
}
