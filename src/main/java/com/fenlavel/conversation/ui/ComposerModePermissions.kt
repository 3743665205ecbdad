package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState

/**
 * The room's permissions as the composer's mode leaves them: inside a thread, picking the message
 * to reply to follows whether the room lets one reply to a message in a thread; any other mode
 * keeps them as they are.
 */
fun ChatPermissions.forComposerMode(mode: MessageComposerState): ChatPermissions =
    if (mode is MessageComposerState.ReplyableState && mode.threadId.isNotEmpty()) {
        copy(canReply = canSelectReplyToInThread)
    } else {
        this
    }
