/*
 * MessageText backed by a literal string, rendered without styling and unemphasized by default.
 */
package com.fenlavel.conversation.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

data class StringNoticeMessage(
    val messageString: String,
    override val emphasized: Boolean = false
) : MessageText {
    @Composable
    override fun toAnnotatedString() = AnnotatedString(messageString)
}
