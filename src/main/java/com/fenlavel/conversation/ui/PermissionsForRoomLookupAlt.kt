/*
 * Maps a room id to ChatPermissions through resolveRoomState, using the per-room map, the
 * chatPermissions value and the composer state captured when the object is built.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.State
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import kotlinx.collections.immutable.ImmutableMap

/**
 * Behaves like PermissionsForRoomLookup; both pass the same arguments to resolveRoomState.
 */
class PermissionsForRoomLookupAlt(val chatPermissionsByRoomId: ImmutableMap<String, ChatPermissions>, val chatPermissions: ChatPermissions, val composerState: State<MessageComposerState>) : (String) -> ChatPermissions {
    override fun invoke(it: String): ChatPermissions {
        // A null result from resolveRoomState throws a NullPointerException here, so callers never
        // receive a null permission.
        return resolveRoomState(chatPermissionsByRoomId, chatPermissions, composerState, it)!!
    }
}
