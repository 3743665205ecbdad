/*
 * Holds one lambda that renders ConversationStickyDate with fixed text and an all-null
 * MessageGroup.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable

import com.fenlavel.conversation.model.MessageGroup

public val stickyDateLambda1: @Composable () -> Unit = {
    ConversationStickyDate("June 10, 2023", "5:18 PM", MessageGroup(null, null, null))
}
