package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Where a message is being rendered, so output can differ inside a context menu.
 */
enum class MessageRenderContext {
    DEFAULT,
    CONTEXT_MENU
}

/** The render context of the messages below; outside any provider, the ordinary one. */
val LocalMessageRenderContext = staticCompositionLocalOf { MessageRenderContext.DEFAULT }
