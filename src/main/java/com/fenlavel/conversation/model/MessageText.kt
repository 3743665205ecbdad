/*
 * Text piece of a rendered message, composed into AnnotatedString and flagged for emphasis.
 */
package com.fenlavel.conversation.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

sealed interface MessageText {
    @Composable
    fun toAnnotatedString(): AnnotatedString
    val emphasized: Boolean
}
