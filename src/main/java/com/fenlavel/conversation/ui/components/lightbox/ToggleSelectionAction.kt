/*
 * Builds the tap handler for one message. In selection mode it toggles that message in the
 * selection. Otherwise it opens the message in the lightbox using the current lightbox data, the
 * rounded size converted to dp, the default origin and the reaction flow.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import collections.ItemList
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.database.persistent.messages.ReactionEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow

fun ToggleSelectionAction(
    selectedMessages: Ref.ObjectRef<SnapshotStateList<MessageEntity2>>,
    message: MessageEntity2,
    onOpenMessage: (LightboxMessage) -> Unit,
    roundedDpSize: Float,
    messages: StateFlow<ItemList<ReactionEntity>>,
    isSelecting: MutableState<Boolean>,
    lightboxData: MutableState<LightboxData>,
): () -> Unit = {
    if (isSelecting.value) {
        // We're in selection mode, toggle the selection
        if (!selectedMessages.element.remove(message)) {
            // remove returns false only when the message was absent, so a single call either
            // unselects a present message or reaches this add for a missing one.
            selectedMessages.element.add(message)
        }
    } else {
        onOpenMessage(
            LightboxMessage(lightboxData.value, Dp(roundedDpSize), DefaultLightboxOrigin, message, messages)
        )
    }
}
