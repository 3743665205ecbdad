package com.fenlavel.conversation.ui.components.messagecomposer

import app.chats.ChatMetaInfo
import app.composer.commands.Suggestion
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandController
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Builds the composer's command manager for a chat (its metadata and permissions), with the
 * callback that shows or hides the command selector and the flow its suggestions go to; null
 * when the chat has no commands.
 */
typealias CommandManagerFactory =
    (ChatMetaInfo, ChatPermissions, (Boolean) -> Unit, MutableStateFlow<Suggestion>) -> CommandController?
