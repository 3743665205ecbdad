/*
 * Sets a boolean state to whether the message's image path matches the image URL of any image pack
 * reference stored for that message and room.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.MessageEntity

private suspend fun hasMatrixImagePackReference(
    state: MutableState<Boolean>,
    supportsShareableImagePacks: Boolean,
    message: MessageEntity,
    matrixImagePackReferenceDao: ImagePackReferenceDao,
) {
    // Both early exits write false, so the state does not keep a true left from an earlier
    // message.
    if (!supportsShareableImagePacks) {
        state.value = false
        return
    }
    val imagePath = message.imageContent?.path
    if (imagePath == null) {
        state.value = false
        return
    }
    state.value = matrixImagePackReferenceDao
        .getReferencesForMessage(message.originalId, message.roomId)
        .any { it.imageUrl == imagePath }
}
