/*
 * Notice text that keeps formatted content and its format but renders only the plain text, never
 * emphasized.
 */
package com.fenlavel.conversation.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

data class MatrixFormattedNoticeMessage(
    val formatted: String,
    val format: String?,
    val plain: String
) : MessageText {
    @Composable
    override fun toAnnotatedString() = AnnotatedString(plain)
    override val emphasized: Boolean get() = false
}
