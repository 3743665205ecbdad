/*
 * Holds parsed styled text, its inline images by string key, and the numbers of its expandable
 * items.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.text.AnnotatedString

data class MatrixBodyParseResult(
    val text: AnnotatedString,
    val inlineImages: Map<String, InlineImageInfo> = emptyMap(),
    val expandableItems: Set<Int> = emptySet()
) {
    constructor(text: String) : this(AnnotatedString(text), emptyMap(), emptySet())
}
