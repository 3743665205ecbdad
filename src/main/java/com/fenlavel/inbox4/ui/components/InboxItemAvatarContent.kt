/*
 * Builds the avatar slot for an inbox row. It uses the caller's custom content when one is given,
 * otherwise a badged avatar that runs onClick.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fenlavel.compose.AvatarWithBadge
import com.fenlavel.theme.BeeperDimens
import app.inbox.InboxPreview

internal fun inboxItemAvatarContent(
    customContent: (@Composable RowScope.(InboxPreview) -> Unit)?,
    chat: InboxPreview,
    onClick: () -> Unit,
): @Composable RowScope.() -> Unit = {
    if (customContent == null) {
        // When chatId is null, the content description falls back to the id, for example chat/42.
        AvatarWithBadge(
            avatar = chat.avatar,
            null,
            false,
            size = BeeperDimens.avatarSize,
            contentDescription =
                chat.chatId ?: ("chat/" + chat.id),
            onClick = onClick,
        )
    } else {
        customContent(chat)
    }
}
