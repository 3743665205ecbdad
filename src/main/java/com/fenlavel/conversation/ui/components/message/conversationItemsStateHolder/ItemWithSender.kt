/*
 * Lays out one conversation item with optional sender details: it looks up the sender's contact
 * holder by id, observes its state, and shows a name line above and an avatar beside the content
 * the caller supplies. Incoming items get the sender column only when chat settings show senders,
 * and outgoing items are pushed to the end of the row. Tapping the name or the avatar passes the
 * sender's id to openContactInfo.
 */
package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.components.message.MessageAvatar
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.ui.WindowClass
import logging.Logger
import protocols.isSelfChatProtocol
import settings.ChatSettings

@Composable
fun ItemWithSender(
    outgoing: Boolean,
    chatSettings: ChatSettings,
    isUnifiedDM: Boolean,
    protocol: String,
    shouldDisplayAvatar: Boolean,
    shouldDisplayName: Boolean,
    senderId: String,
    getContactStateHolder: (String) -> ContactsStateHolder,
    fullPageSwipeOffset: IntOffset = IntOffset.Zero,
    fullPageSwipeReducedOffset: IntOffset = IntOffset.Zero,
    windowClass: WindowClass,
    openContactInfo: (String) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (modifier: Modifier) -> Unit,
) {
    val isSelfChat = isUnifiedDM && isSelfChatProtocol(protocol)

    val showSenderName = chatSettings.showSenders && !outgoing

    // Keyed on senderId, so the holder is fetched once per sender and reused across
    // recompositions; a new senderId triggers a fresh lookup and a new log line.
    val contactStateHolder = remember(senderId) {
        Logger.log("SenderDbg: remembering typing sender for $senderId")
        getContactStateHolder(senderId)
    }

    // Collecting the holder's state makes this item recompose whenever the sender's contact data
    // changes.
    val sender by contactStateHolder.state.collectAsState()

    val horizontalBoxPadding = io.sentry.config.b_2.g(windowClass, outgoing, chatSettings.showSenders, false)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontalBoxPadding)
            .padding(top = 8.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
        ) {
            // This is showSenderName plus shouldDisplayName, so the name line appears only for
            // incoming items, when senders are shown and the caller asks for the name.
            if (!outgoing && chatSettings.showSenders && shouldDisplayName) {
                com.fenlavel.conversation.ui.components.message.SenderView(
                    sender,
                    modifier = Modifier
                        .padding(start = BeeperDimens.senderNameStartPadding, top = 3.dp)
                        .paddingFromBaseline(bottom = 7.dp)
                        .clickable { openContactInfo(sender.id) },
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = if (outgoing) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // When senders are hidden or the item is outgoing, no avatar slot is reserved and
                // the content sits directly at the row edge.
                if (showSenderName) {
                    if (shouldDisplayAvatar) {
                        MessageAvatar(
                            user = sender,
                            modifier = Modifier
                                .zIndex(1f)
                                .offset {
                                    // Moves the avatar by the full swipe offset minus the reduced
                                    // one; for example, x 120 with reduced x 40 shifts it 80 px.
                                    // With both at the default zero, the avatar stays in place.
                                    IntOffset(
                                        fullPageSwipeOffset.x - fullPageSwipeReducedOffset.x,
                                        fullPageSwipeOffset.y - fullPageSwipeReducedOffset.y,
                                    )
                                },
                            size = BeeperDimens.avatarSize,
                            onClick = { openContactInfo(sender.id) },
                        )
                        Spacer(modifier = Modifier.width(BeeperDimens.avatarSpacing))
                    } else {
                        // Reserves the avatar column's width so items without an avatar stay
                        // aligned with those that have one.
                        Spacer(modifier = Modifier.width(BeeperDimens.avatarPlaceholderWidth))
                    }
                }
                // Bottom alignment keeps the avatar level with the last line of the content.
                content(Modifier.align(Alignment.Bottom))
            }
        }
    }
}
