/*
 * Wraps text and optional trailing content in one Layout. Its measure policy uses the text's line
 * layout to decide whether the trailing content shares the last line or goes below it.
 */
package com.fenlavel.android.messageformat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp

// 文本末行放得下 trailingContent 时同排，否则另起一行放在下方
@Composable
@JvmName("InlineTextLayout")
internal fun InlineTextLayout(
    textLayoutResult: TextLayoutResult,
    leadingSpacing: Dp,
    trailingSpacing: Dp,
    content: @Composable () -> Unit,
    trailingContent: (@Composable () -> Unit)?,
    modifier: Modifier,
    useMaxLineBounds: Boolean,
) {
    val density = LocalDensity.current
    val leadingPx = with(density) { leadingSpacing.roundToPx() }
    val trailingPx = with(density) { trailingSpacing.roundToPx() }
    // The keys cover everything the policy reads, so it is rebuilt only when the text layout, flag
    // or pixel spacings change.
    val measurePolicy = remember(textLayoutResult, useMaxLineBounds, leadingPx, trailingPx) {
        InlineTextMeasurePolicy(textLayoutResult, useMaxLineBounds, leadingPx, trailingPx)
    }
    // Content is emitted first and trailing second, and the policy reads its children by that
    // index.
    Layout(
        content = {
            content()
            trailingContent?.invoke()
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
