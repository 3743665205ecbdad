/*
 * A column content lambda, written as a Function3 over ColumnScope, Composer and change flags,
 * that renders one MemberListContextMenu row per reaction in list order. Each row carries the
 * reaction's timestamp and a ReactionListMenuEntry as trailing content. For each sender, a state
 * holder comes from contactStateHolderProvider, is remembered by sender id, and its state is
 * collected. When no holder is available, the row falls back to a Loading state built from the
 * sender id.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import coil3.ImageLoader
import collections.ImmutableList2
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.media.AttachmentRepository
import logging.Logger2
import kotlin.jvm.functions.Function3

class ReactionListMenuContent(
    val reactions: ImmutableList2<ReactionEntity>,
    val openContactInfo: (String) -> Unit,
    val contactStateHolderProvider: (String) -> ContactsStateHolder?,
    val mediaLoader: AttachmentRepository,
    val imageLoader: ImageLoader,
    val textStyle: TextStyle,
    val size: Float,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        for (reaction in reactions) {
            val reactionSenderId = reaction.senderId
            // This is keyed on the sender id, so the provider is called again only when a
            // different sender appears at this position.
            val senderStateHolder = remember(reactionSenderId) {
                Logger2.tag("ReactionListMenu")
                Logger2.debug("SenderDbg: remembering reaction sender for $reactionSenderId")
                contactStateHolderProvider(reactionSenderId)
            }

            // A null holder logs an error on every composition and yields Loading(senderId), so
            // the row still shows the id.
            val contactState = senderStateHolder?.state?.collectAsState()?.value ?: run {
                with(Logger2) {
                    tag("ReactionListMenu")
                    error("Got no reaction contact stateholder, passing dummy getContactStateHolder in production?")
                }
                ContactState.Loading(reaction.senderId)
            }

            MemberListContextMenu(contactState, openContactInfo, reaction.timestamp) {
                ReactionListMenuEntry(reaction, mediaLoader, imageLoader, textStyle, size)
            }
        }
    }
}
