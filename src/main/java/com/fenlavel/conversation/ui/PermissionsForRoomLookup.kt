/*
 * Function object that maps a room id to ChatPermissions by passing the stored per-room map, the
 * chatPermissions value and the composer state to resolveRoomState.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.State
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import kotlinx.collections.immutable.ImmutableMap

class PermissionsForRoomLookup(val chatPermissionsByRoomId: ImmutableMap<String, ChatPermissions>, val chatPermissions: ChatPermissions, val composerState: State<MessageComposerState>) : (String) -> ChatPermissions {
    override fun invoke(it: String): ChatPermissions {
        // The !! turns a null result from resolveRoomState into a NullPointerException instead of
        // returning null.
        return resolveRoomState(chatPermissionsByRoomId, chatPermissions, composerState, it)!!
    }
}
