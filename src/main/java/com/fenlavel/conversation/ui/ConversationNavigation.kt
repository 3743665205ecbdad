/*
 * Holds conversation navigation events, and its single case carries the local echo id to jump to.
 */
package com.fenlavel.conversation.ui

internal sealed interface ConversationNavigation {
    data class JumpToLocalEcho(val echoId: String) : ConversationNavigation
}
