package com.fenlavel.conversation.ui.components.message

/**
 * Where a message is being rendered, so output can differ inside a context menu.
 */
enum class MessageRenderContext {
    DEFAULT,
    CONTEXT_MENU
}
