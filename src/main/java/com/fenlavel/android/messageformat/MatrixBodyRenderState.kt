/*
 * Pairs styled text and its draw style with a MutableState holding a nullable render result.
 */
package com.fenlavel.android.messageformat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

data class MatrixBodyRenderState(
    val text: AnnotatedString,
    val style: MatrixBodyDrawStyle,
    val renderResult: MutableState<MarkdownSpanState?>
)
