/*
 * Rebuilds frequentlyContacted in state from raw preview entities. Each preview becomes a chat
 * preview carrying its hero names and a disabled-account flag, which is checked against the pinned
 * room ids.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.util.isPreviewForDisabledAccount
import com.fenlavel.util.toChatPreview
import kotlinx.coroutines.flow.update

suspend fun InboxViewModel.combinePreviews(
    previews: List<ChatPreviewEntity>,
    pinnedChatRoomIds: List<String>,
) {
    // update may run this block more than once if state changes at the same time, which repeats
    // the per-preview work.
    state.update { current ->
        val pinnedIds = pinnedChatRoomIds.toSet()
        val frequentlyContacted = previews.map { preview->
            val isPreviewForDisabledAccount =
                preview.isPreviewForDisabledAccount(pinnedIds, roomDao)
            val reactions = preview.heroes?.map { it.name }
            preview.toChatPreview(reactions, isPreviewForDisabledAccount)
        }
        current.copy(
            frequentlyContacted = kp.a_2.e(frequentlyContacted),
        )
    }
}
