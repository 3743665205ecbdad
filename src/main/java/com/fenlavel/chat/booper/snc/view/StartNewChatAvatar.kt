package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.layout.N_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.ChatCategoryFilter
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.compose.InboxAvatar
import com.fenlavel.conversation.model.ConversationAvatars
import com.fenlavel.theme.Dimens

/**
 * Avatar for a contact row. The network badge is only shown when the contact
 * asks for it; without a resolvable avatar type the default one is used.
 */
@Composable
internal fun StartNewChatAvatar(
    contact: Contact,
    size: Dp = Dimens.avatarSize,
) {
    // Conversations and single contacts take their avatar type from different sources. Either
    // lookup may return null, and then the default type is used.
    val type = (
        if (contact.isConversation) {
            ConversationAvatars.avatarTypeFor(contact.displayName, contact.conversationDetails)
        } else {
            ChatCategoryFilter.avatarTypeFor(contact.identifier, contact.displayName)
        }
    ) ?: AvatarType.Default
    // Without showNetwork, no network is passed, so the badge is left out.
    val network = if (contact.showNetwork) N_2.t(contact.network) else null
    InboxAvatar(
        type = type,
        networkType = network,
        size = size,
        avatarUrl = contact.avatarUrl,
    )
}
