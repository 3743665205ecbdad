/*
 * Shows text either collapsed to a line limit or fully expanded, and shows an extra slot when the
 * full text would need more lines than that limit. The outer function measures the text without
 * any line limit, against the available width minus the horizontal padding, and hands that
 * prediction to the layout function. It also records the real layout through onTextLayout. The
 * layout function decides from the prediction whether the extra slot appears, while an effect logs
 * whether the prediction and the real layout agreed.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.offset

/**
 * Text that can be collapsed and expanded through [expanded] and [setExpanded].
 * The predicted line count is compared with the laid out text and the outcome is logged.
 */
@Composable
fun OverflowExpandableText(
    text: AnnotatedString,
    textStyle: TextStyle,
    color: Long,
    textPadding: PaddingValues,
    fontSize: Long,
    maxLines: Int,
    maxLinesWithoutCollapse: Int,
    expanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    dbgTag: String?,
    overflow: @Composable BoxWithConstraintsScope.() -> Unit = {},
    content: @Composable (
        modifier: Modifier,
        maxLines: Int,
        softWrap: (TextLayoutResult) -> Unit,
    ) -> Unit = { contentModifier, contentMaxLines, onTextLayout ->
        Text(
            text = text,
            modifier = contentModifier,
            color = Color(color.toULong()),
            maxLines = contentMaxLines,
            onTextLayout = onTextLayout,
            style = textStyle,
        )
    }
) {
    // Starts as null and is filled by the onTextLayout callback of the text; the logger skips the
    // comparison until the first layout has arrived.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The parameter names cross here: the caller's overflow slot becomes the layout's content, and
    // the layout's overflow parameter receives the measuring lambda that returns the prediction.
    OverflowExpandableTextLayout(
        textStyle = textStyle,
        textPadding = textPadding,
        color = fontSize,
        lineHeight = -20F,
        maxLines = maxLines,
        minLines = maxLinesWithoutCollapse,
        expanded = expanded,
        setExpanded = setExpanded,
        overflow = {
            val textMeasurer = rememberTextMeasurer()
            val layoutDirection = LocalLayoutDirection.current
            val horizontalPadding = with(LocalDensity.current) {
                (textPadding.calculateLeftPadding(layoutDirection) +
                    textPadding.calculateRightPadding(layoutDirection)).roundToPx()
            }
            LineOverflowPrediction(
                textMeasurer.measure(text, textStyle, constraints = constraints.offset(horizontal = -horizontalPadding))
            )
        },
        modifier = modifier,
        content = overflow,
        text = { prediction ->
            content(Modifier, if (expanded) Int.MAX_VALUE else maxLinesWithoutCollapse) {
                // Kept in state so that each new layout result becomes a key of the effect below
                // and relaunches it.
                textLayoutResult.value = it
            }
            LaunchedEffect(expanded, textLayoutResult.value, prediction) {
                // Keyed on expanded, the latest layout and the prediction. A new
                // LineOverflowPrediction is built each time the box composes, and the class
                // defines no equals of its own, so the effect also reruns then.
                logLineOverflowPrediction(expanded, textLayoutResult, prediction, maxLinesWithoutCollapse, dbgTag)
            }
        },
    )
}

@Composable
internal fun OverflowExpandableTextLayout(
    textStyle: TextStyle,
    textPadding: PaddingValues,
    color: Long,
    lineHeight: Float,
    maxLines: Int,
    minLines: Int,
    expanded: Boolean,
    setExpanded: (Boolean) -> Unit,
    overflow: @Composable BoxWithConstraintsScope.() -> LineOverflowPrediction,
    modifier: Modifier,
    content: @Composable BoxWithConstraintsScope.() -> Unit,
    text: @Composable (prediction: LineOverflowPrediction) -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        // Measured against the outer BoxWithConstraints constraints, narrowed by the horizontal
        // textPadding applied to the text. It is recomputed on every composition of this box.
        val prediction = overflow()
        Box(modifier = Modifier.padding(textPadding)) {
            text(prediction)
        }
        // The prediction counts lines with no limit. With 5 wrapped lines and minLines 3, the slot
        // shows while collapsed and is hidden once the text is expanded.
        if (!expanded && prediction.lineCount > minLines) {
            content()
        }
    }
}
