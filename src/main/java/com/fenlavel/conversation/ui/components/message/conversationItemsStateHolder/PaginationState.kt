/*
 * States a message pagination can be in, including failure, timeout and end.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

enum class PaginationState {
    Idle,
    Paginating,
    Error,
    Timeout,
    End,
}
