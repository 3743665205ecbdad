/*
 * Loads the stored draft for this room, or returns null when roomId is null.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.database.persistent.messages.DraftEntity

private suspend fun MessageComposerStateHolder.getDraft(): DraftEntity? {
    return messageRepository.dao.getDraft(roomId = roomId ?: return null)
}
