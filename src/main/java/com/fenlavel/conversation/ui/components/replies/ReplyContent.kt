/*
 * Builds three private composable sample renderings of ReplyContent, each pairing a fixed
 * ReplyItem.RepliedMessage with a lambda that returns a fresh MutableStateFlow holding one
 * ContactState.Contact. The first sample passes two beeperThemeColor() values and onClick
 * positionally. The other two name onClick and leave out the colors, so ReplyContent's own
 * defaults for those parameters apply. In every sample the trailing lambda and onClick are empty,
 * so clicks do nothing. A text reply passes null as the RepliedMessage's third argument, and the
 * image reply passes a MessageAttachment in that place.
 */
package com.fenlavel.conversation.ui.components.replies

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.fenlavel.avatars.AvatarType
import com.fenlavel.contacts.ContactState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyItem
import com.fenlavel.database.persistent.messages.MessageAttachment
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageSender
import com.fenlavel.theme.beepertheme.beeperThemeColor

import kotlinx.coroutines.flow.MutableStateFlow

// Sample reply with a long text body and explicit theme colors.
private val loremReplyContent: @Composable () -> Unit = {
    ReplyContent(
        ReplyItem.RepliedMessage(
            MessageContentType.TEXT,
            MessageSender(
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla commodo nulla vitae elementum semper. Quisque sapien nibh, venenatis nec erat eget, congue pharetra ligula. Morbi nec cursus tellus, vitae rhoncus orci. Orci varius natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Vivamus sapien neque, congue a consequat ac, ullamcorper ut massa. Proin sapien nibh, mollis nec diam a, pharetra tincidunt erat. Duis bibendum, est nec convallis interdum, massa tortor finibus ipsum, in dignissim turpis augue a erat. Morbi convallis suscipit ante a euismod. Fusce ligula velit, auctor at mattis vel, pretium nec massa.",
            ),
            null,
        ),
        {
            // The lambda builds a new flow on every call, so each caller gets its own flow holding
            // one fixed contact, and System.currentTimeMillis() is read again each time. The
            // explicit ContactState type argument keeps the flow typed as ContactState instead of
            // being inferred as ContactState.Contact.
            MutableStateFlow<ContactState>(
                ContactState.Contact(
                    id = "@user:example.org",
                    color = Color.Transparent,
                    displayName = "Test user",
                    avatar = AvatarType.Default,
                    lastUpdateMs = System.currentTimeMillis(),
                    linkedFromContacts = false,
                    nickname = null,
                )
            )
        },
        beeperThemeColor(),
        beeperThemeColor(),
        { },
    ) { }
}

// Sample reply with a short text body and default colors.
private val bodyReplyContent: @Composable () -> Unit = {
    ReplyContent(
        ReplyItem.RepliedMessage(
            MessageContentType.TEXT,
            MessageSender("Body"),
            null,
        ),
        {
            // The flow is built the same way as in the long-text sample, but displayName repeats
            // the id string. This sample's contact therefore carries the same text for its name
            // and its id, unlike the "Test user" contact above. Each call still reads
            // System.currentTimeMillis() again, so lastUpdateMs differs between calls.
            MutableStateFlow<ContactState>(
                ContactState.Contact(
                    id = "@user:example.org",
                    color = Color.Transparent,
                    displayName = "@user:example.org",
                    avatar = AvatarType.Default,
                    lastUpdateMs = System.currentTimeMillis(),
                    linkedFromContacts = false,
                    nickname = null,
                )
            )
        },
        onClick = { },
    ) { }
}

// Sample reply to an image message and default colors.
private val imageReplyContent: @Composable () -> Unit = {
    ReplyContent(
        ReplyItem.RepliedMessage(
            MessageContentType.IMAGE,
            MessageSender("Body"),
            MessageAttachment(
                "asd",
                "drawable://2131231343",
                "image/svg",
                null,
                null,
                null,
                null,
                null,
                false,
            ),
        ),
        {
            // This contact flow matches the short-text sample field for field. The only
            // differences between these two samples are the IMAGE content type and the
            // MessageAttachment, whose boolean is false and whose five middle arguments are null.
            MutableStateFlow<ContactState>(
                ContactState.Contact(
                    id = "@user:example.org",
                    color = Color.Transparent,
                    displayName = "@user:example.org",
                    avatar = AvatarType.Default,
                    lastUpdateMs = System.currentTimeMillis(),
                    linkedFromContacts = false,
                    nickname = null,
                )
            )
        },
        onClick = { },
    ) { }
}
