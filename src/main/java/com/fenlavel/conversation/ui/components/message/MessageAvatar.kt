/*
 * Shows a message sender's avatar and crossfades whenever the resolved avatar type changes, plus a
 * design-time preview built from a sample contact.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.contacts.ContactState

@Composable
fun MessageAvatar(
    sender: ContactState,
    modifier: Modifier = Modifier,
    avatarSize: Float = 37f,
    onClick: (() -> Unit)? = null,
) {
    // Senders that are not a Contact fall back to Unknown, so Avatar always receives a type.
    val type = (sender as? ContactState.Contact)?.avatar ?: AvatarType.EmptyAvatar
    // Crossfade compares types by equality, so an equal avatar value does not animate; avatarSize
    // is read as dp, so the default 37f gives 37dp.
    Crossfade(type, modifier, label = "avatar") { avatar ->
        Avatar(
            avatar = avatar,
            size = avatarSize.dp,
            onClick = onClick,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewAvatar() {
    // The preview passes no onClick, so the avatar renders with a null click handler.
    MessageAvatar(
        sender = ContactState.Contact(
            id = "@Jim",
            color = Color.Transparent,
            displayName = "Jim Carrey",
            avatar = AvatarType.EmptyAvatar,
            lastUpdateMs = System.currentTimeMillis(),
            linkedFromContacts = false,
            nickname = null,
        )
    )
}
