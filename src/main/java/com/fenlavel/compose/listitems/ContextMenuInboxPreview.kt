/*
 * Renders two display-only inbox rows for a context menu: a pinned-style item and a full list row,
 * each with its click handlers set to no-ops. The full row fills InboxItemLayout's top, parent and
 * children slots with the avatar, the title line and the message line. It also animates its side
 * insets when animationState changes. Both composables report the shown preview through
 * onChatPreviewRendered from a LaunchedEffect, and a design-time preview at the end shows the
 * pinned variant inside BooperTheme.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.compose.InboxAvatar
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxSettings
import com.fenlavel.compose.pinneditems.InboxPinnedItem
import com.fenlavel.compose.pinneditems.InboxPinnedMode
import com.fenlavel.compose.pinneditems.InboxScreenWidth
import com.fenlavel.datetime.AppTimeZone
import com.fenlavel.datetime.ChatDate
import app.inbox.InboxPreview
import com.fenlavel.model.MessageSendStatus
import com.fenlavel.model.TypingUsers
import com.fenlavel.model.User
import com.fenlavel.ui.unread.mentionIndicator
import com.fenlavel.ui.unread.muteIndicator
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * Pinned variant: delegates all drawing to InboxPinnedItem in Default mode with typing text hidden
 * and shortcuts off, then reports the preview once it has been composed.
 */
@Composable
fun ContextMenuInboxPinnedPreview(
    inboxPreview: InboxPreview,
    settings: InboxSettings,
    getImagePreviewStateHolder: (roomID: String) -> InboxImageStateHolder,
    highlight: Boolean,
    onChatPreviewRendered: (InboxPreview) -> Unit = { _ -> },
    typingUsers: TypingUsers?,
    alignment: Alignment.Horizontal,
    inboxScreenWidth: InboxScreenWidth,
) {
    // Only two alpha values are possible: 1f when highlighted and 0f otherwise, so the text is
    // either fully shown or fully transparent.
    val textAlpha = if (highlight) 1f else 0f

    // Typing state is passed on only as a flag (a non-null typingUsers means typing is active),
    // and onClick is a no-op, so this item cannot be tapped.
    InboxPinnedItem(
        chatPreview = inboxPreview,
        textAlpha = textAlpha,
        hideTyping = true,
        mode = InboxPinnedMode.Default,
        settings = settings,
        alignment = alignment,
        isTypingActive = typingUsers != null,
        useShortcuts = false,
        onClick = {},
        getImagePreviewStateHolder = getImagePreviewStateHolder,
        inboxScreenWidth = inboxScreenWidth,
    )
    // Keyed on Unit, this runs once each time the composable enters composition. A later
    // recomposition with a different inboxPreview does not call onChatPreviewRendered again.
    LaunchedEffect(Unit) {
        onChatPreviewRendered(inboxPreview)
    }
}

@Composable
fun ContextMenuInboxPreview(
    inboxPreview: InboxPreview,
    settings: InboxSettings,
    date: ChatDate,
    timezone: AppTimeZone?,
    getImagePreviewStateHolder: (roomID: String) -> InboxImageStateHolder,
    dateFormatter: (Long) -> String,
    highlight: Boolean,
    onChatPreviewRendered: (InboxPreview) -> Unit = { _ -> },
    animationState: Boolean,
    typingUsers: TypingUsers?,
) {
    // Animates between 0dp and 8dp over 120 ms. The same value pads the avatar's start and the end
    // of both text rows, so the content moves inward from both sides together.
    val previewPadding by animateDpAsState(
        targetValue = if (animationState) 8.dp else 0.dp,
        animationSpec = tween(durationMillis = 120), label = "paddingAnim",
    )

    InboxItemLayout(
        highlight = highlight,
        top = {
            Box(modifier = Modifier.padding(start = previewPadding), contentAlignment = Alignment.TopStart) {
                // Keyed only on showAvatars, so the features are read again only when that setting
                // changes. When avatars are hidden, InboxAvatar receives null features.
                val chatFeatures = remember(settings.showAvatars) {
                    if (settings.showAvatars) inboxPreview.features else null
                }

                // The avatar id falls back to "chat/" plus the room id only when avatarTitle is
                // null, for example id "1" gives "chat/1". An avatarTitle that is set, even to an
                // empty string, is used as it stands.
                InboxAvatar(
                    avatarType = inboxPreview.avatarType,
                    chatFeatures = chatFeatures,
                    size = 46f,
                    avatarId = inboxPreview.avatarTitle ?: "chat/${inboxPreview.id}",
                    network = {},
                    backupIndicator = {},
                )
            }
        },
        parent = {
            Row(modifier = Modifier.padding(end = previewPadding)) {
                // This inner row takes the width left over after the spacer and the timestamp. The
                // title uses fill = false, so it shrinks to its content and the mute icon stays
                // right beside it instead of at the far end.
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    RoomTitle(
                        modifier = Modifier.weight(1f, fill = false),
                        title = inboxPreview.title,
                        subtitle = inboxPreview.subtitle,
                        style = ListItemStyles.Style.Default,
                        settings.showUnreadCount,
                    )
                    if (inboxPreview.isMuted) {
                        Spacer(Modifier.width(4.dp))
                        // The mute icon is 12dp when unread counts are shown and 16dp otherwise,
                        // matching the compact mode the other calls receive through
                        // showUnreadCount.
                        muteIndicator(
                            modifier = Modifier
                                .size(
                                    if (settings.showUnreadCount) 12.dp else 16.dp,
                                ),
                        )
                    }
                }
                Spacer(Modifier.width(8.dp))
                // The keys are the timestamp, date and timezone. date and timezone are not read
                // inside, but including them re-runs the formatting when they change.
                // dateFormatter is not a key, so passing a new formatter alone keeps the old text.
                val timestamp by remember(inboxPreview.timestamp, date, timezone) {
                    derivedStateOf {
                        inboxPreview.timestamp?.let(dateFormatter)
                    }
                }
                // A null timestamp gives a null formatted value, so no timestamp is drawn and only
                // the 8dp spacer remains.
                timestamp?.let { InboxTimestamp(it, settings.showUnreadCount) }
            }
        },
        children = {
            Row(
                modifier = Modifier.padding(end = previewPadding),
                verticalAlignment = Alignment.Top,
            ) {
                // Image thumbnail shown in front of the text preview
                if (inboxPreview.imagePreviewId != null) {
                    // remember has no keys, so the state holder is fetched once while this branch
                    // stays in composition. A different imagePreviewId arriving later reuses the
                    // first holder.
                    val imageStateHolder = remember { getImagePreviewStateHolder(inboxPreview.imagePreviewId) }
                    val previewDrawable by imageStateHolder.drawable.collectAsState()
                    // Until the holder's drawable flow emits a non-null value, neither the
                    // thumbnail nor its spacer is drawn, so the text starts at the row's left
                    // edge.
                    if (previewDrawable != null) {
                        Image(
                            painter = rememberDrawablePainter(previewDrawable),
                            contentDescription = null,
                            modifier = Modifier
                                .alignBy(FirstBaseline)
                                .height(32.dp)
                                .clip(RoundedCornerShape(6.dp)),
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                }

                /* Preview */
                if (!inboxPreview.preview.isNullOrBlank()) {
                    // A user is built only when senderId is present; otherwise TextPreview gets
                    // null for the sender.
                    TextPreview(
                        text = inboxPreview.preview,
                        user = inboxPreview.senderId?.let { User(it, inboxPreview.senderAvatarUrl) },
                        isOutgoing = inboxPreview.isOutgoing,
                        settings.showUnreadCount,
                        sendStatus = inboxPreview.sendStatus,
                        typingUsers = typingUsers,
                        isSending = inboxPreview.isSending,
                    )
                } else {
                    // When the preview is null or blank, this weighted spacer keeps the unread
                    // badge or mention mark pushed to the end of the row.
                    Spacer(Modifier.weight(1f))
                }

                // With unread counts on, the count badge is shown. With them off, a mention mark
                // in the theme's primary color appears only when hasMention is true.
                if (settings.showUnreadCount) {
                    InboxUnreadCount(
                        modifier = Modifier.padding(top = 2.dp),
                        inboxPreview = inboxPreview,
                    )
                } else {
                    if (inboxPreview.hasMention) {
                        mentionIndicator(
                            modifier = Modifier.padding(top = 2.dp),
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        },
        carouselContent = {},
        text = {},
        onClick = {},
        onLongClick = {},
    )
    // Same one-time report as the pinned variant, fired after the full row's first composition.
    LaunchedEffect(Unit) {
        onChatPreviewRendered(inboxPreview)
    }
}

@Preview
@Composable
private fun PreviewContextMenuPreviewItem() {
    BooperTheme {
        // The image-holder lambda throws if it is called, so this sample only renders while
        // nothing asks for an image preview.
        ContextMenuInboxPinnedPreview(
            InboxPreview(
                id = "1",
                avatarTitle = "",
                title = "Room title",
                timestamp = 2000L,
                preview = "Sam: Audio",
                isSending = true,
                sendStatus = MessageSendStatus.retryNeeded,
                avatarType = AvatarType.Letters(listOf("S"), "#412535"),
            ),
            settings = InboxSettings(false, false),
            getImagePreviewStateHolder = {
                throw IllegalStateException("No image previews in this preview")
            },
            highlight = true,
            typingUsers = null,
            alignment = Alignment.End,
            inboxScreenWidth = InboxScreenWidth.NORMAL,
        )
    }
}
