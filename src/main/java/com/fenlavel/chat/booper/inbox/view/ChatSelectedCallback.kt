/*
 * Adapts a four-argument selection callback to the share sheet state holder, passing the inbox id
 * and room id under the holder's own parameter names.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetStateHolder

// Updates the share sheet selection; selecting a chat also resets the inbox search state.
internal class ChatSelectedCallback(
    private val shareSheetStateHolder: ShareSheetStateHolder,
    private val inboxViewModel: InboxViewModel,
    private val hasUserScrolled: MutableState<Boolean>,
) : (Int, AvatarType, String, Boolean) -> Unit {
    override fun invoke(
        chatId: Int,
        avatarType: AvatarType,
        roomID: String,
        isSelected: Boolean,
    ) {
        // Names shift here: the callback's chatId becomes inboxId, and roomID becomes chatId.
        shareSheetStateHolder.selectChat(
            inboxId = chatId,
            avatarType = avatarType,
            chatId = roomID,
            isChecked = isSelected,
        )
        // Deselecting leaves the search and scroll state untouched.
        if (isSelected) {
            clearAndUnfocusSearch(inboxViewModel, hasUserScrolled)
        }
    }
}
