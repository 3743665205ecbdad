/*
 * Turns inbox selection events into calls on one of two callbacks, so an instance can be used
 * wherever an (InboxEntry) -> Unit function is expected.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import com.fenlavel.chat.booper.inbox.viewmodel.ExistingChatSelection
import com.fenlavel.chat.booper.inbox.viewmodel.InboxEntry
import com.fenlavel.inbox.model.NewUiContact

/**
 * Both callbacks always get fixed null and false values for their extra parameters; only the
 * contact or the chat id comes from the event.
 */
class InboxEventHandler(
    private val onContact: (NewUiContact, NewUiContact.ContactNetwork?, Boolean) -> Unit,
    private val onAvatar: (Int, AvatarType?, String?, Boolean) -> Unit,
) : (InboxEntry) -> Unit {
    override fun invoke(event: InboxEntry) {
        // The when is a statement, so an entry of any other subtype matches neither branch and
        // triggers no callback.
        when (event) {
            is ContactSelection -> onContact(event.contact, null, false)
            is ExistingChatSelection -> onAvatar(event.chatId, null, null, false)
        }
    }
}
