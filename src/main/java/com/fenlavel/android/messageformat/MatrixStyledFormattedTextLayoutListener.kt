/*
 * Function adapter that hands each new text layout result to the render state's
 * applyMarkdownAnnotations.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.text.TextLayoutResult

private class MatrixStyledFormattedTextLayoutListener(
    private val state: MatrixBodyRenderState,
) : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
        state.applyMarkdownAnnotations(layoutResult)
    }
}
