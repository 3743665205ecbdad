/*
 * A zero-argument function whose kind picks its job. Kind 0 opens the dialer, and any other kind
 * derives chat permissions from the composer state.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.State
import app.chats.ChatMetaInfo
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState

private class DialerOrComposerAction(
    private val kind: Int,
    private val holder: Any,
    private val arg: Any,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val viewModel = holder as ConversationViewModel
                // Requires a ChatMetaInfo with a non-null title, because the !! throws on null.
                viewModel.openDialer((arg as ChatMetaInfo).title!!)
                Unit
            }
            else -> {
                val composerState = holder as State<*>
                val permissions = arg as ChatPermissions
                // While the composer is Active, canSendMessage takes the value of canReply. For
                // example, canReply false yields canSendMessage false. Otherwise the permissions
                // come back unchanged.
                if (composerState.value is MessageComposerState.Active) {
                    permissions.copy(canSendMessage = permissions.canReply)
                } else {
                    permissions
                }
            }
        }
}
