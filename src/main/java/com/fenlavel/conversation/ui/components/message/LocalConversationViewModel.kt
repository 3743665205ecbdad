package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.staticCompositionLocalOf
import com.fenlavel.conversation.ui.ConversationViewModel

/** The open conversation's view model, which the conversation route provides to the conversation's content. */
val LocalConversationViewModel = staticCompositionLocalOf<ConversationViewModel?> { null }
