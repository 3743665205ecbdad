package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage
import com.fenlavel.chat.booper.util.isMxcUri
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.media.AttachmentRepository
import emoji.animatedEmojiResource
import gestures.longPressClickable
import textstyles.countStyle
import timber.log.Timber

/**
 * Shows the reactions of a message, grouped by reaction, each with up to four sender avatars.
 */
@Composable
fun Reactions(
    modifier: Modifier = Modifier,
    hidden: Boolean,
    reactions: List<ReactionEntity>,
    onMoreClick: (() -> Unit)?,
    onClick: () -> Unit,
    onReactionClick: (ReactionEntity) -> Unit,
    onAvatarClick: (String) -> Unit,
    mediaSource: AttachmentRepository,
    imageLoader: ImageLoader,
    showAllAvatars: Boolean = true,
    getContactStateHolder: (String, Any?) -> ContactsStateHolder?,
) {

    // Returning before any composition means a hidden message draws no reactions and no more
    // button.
    if (hidden) return

    // Keyed by a resource id when one exists for the reaction, else by the raw reaction text
    val reactionsMap = reactions.groupBy {
        animatedEmojiResource(it.description) ?: it.description
    }


    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // groupBy keeps the order in which each key first appears, and every group holds at least one
        // reaction.
        reactionsMap.forEach { (reaction, reactions) ->
            Box {
                val shape = RoundedCornerShape(100)
                // Picks the current user's own reaction in this group, if there is one.
                val ownReaction = reactions.firstOrNull { it.isSentByMe }
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(ReactionHeight)
                        .reactionBorder(shape)
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh, shape)
                        .longPressClickable(onClick) {
                            // A tap on a group with the user's own reaction passes that reaction on;
                            // otherwise the first entry's description goes to onAvatarClick. Groups
                            // are never empty, so first() cannot throw.
                            if (ownReaction != null) {
                                onReactionClick(ownReaction)
                            } else {
                                onAvatarClick(reactions.first().description)
                            }
                        }
                        .padding(start = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    when {
                        // An Int key means the lookup above found a resource id for the reaction.
                        reaction is Int -> {
                            ReactionCountBadge(Modifier.size(18.dp), reaction)
                        }
                        reaction is String && reaction.isMxcUri() -> {
                            // Keyed on the reaction, so the prefetch runs again only when the key
                            // changes.
                            LaunchedEffect(reaction) {
                                mediaSource.prefetch(reaction)
                            }
                            // Empty loading and error slots leave the space blank until the image
                            // loads, and keep it blank if loading fails.
                            SubcomposeAsyncImage(
                                model = reaction,
                                contentDescription = null,
                                imageLoader = imageLoader,
                                modifier = Modifier.size(18.dp),
                                loading = {},
                                error = {},
                            )
                        }
                        else -> {
                            // The empty-string fallback covers a key that is neither an Int nor a
                            // String.
                            Text(
                                text = (reaction as? String) ?: "",
                                modifier = Modifier,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                                maxLines = 1,
                            )
                        }
                    }
                    // With showAllAvatars off, a reaction from a single sender shows no avatars.
                    if (showAllAvatars || reactions.size > 1) {
                        Spacer(Modifier.width(6.dp))
                        // Negative spacing overlaps neighbouring avatars by 6dp.
                        Row(horizontalArrangement = Arrangement.spacedBy((-6).dp)) {
                            reactions.take(4).forEachIndexed { index, it ->
                                val contactStateHolder = remember(it.senderId) {
                                    Timber.tag("Reactions").d("SenderDbg: remembering sender \"${it.senderId}\" used in reactions")
                                    getContactStateHolder(it.senderId, null)
                                }
                                // With no holder, the avatar still renders from an unresolved contact
                                // built from the sender id.
                                val contact = if (contactStateHolder == null) {
                                    Timber.w("Got no contact stateholder, passing dummy getContactStateHolder in production?")
                                    ContactState.Loading(it.senderId)
                                } else {
                                    contactStateHolder.state.collectAsState().value
                                }
                                // Decreasing zIndex keeps earlier avatars on top of the ones after
                                // them.
                                ContactAvatar(contact, Modifier.zIndex(-index * 1f), 16.dp)
                            }
                        }
                    }

                    // Senders beyond the four avatars are counted: 7 reactions show four avatars and
                    // "+3".
                    if ((reactions.size - 4) > 0) {
                        Text(
                            text = "+${reactions.size - 4}",
                            modifier = Modifier.padding(start = 4.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall.countStyle(),
                        )
                    }
                }
            }
        }

        // A single more button follows all groups, and only when a callback is given.
        if (reactions.isNotEmpty() && onMoreClick != null) {
            MoreReactionsButton(reactions, onMoreClick)
        }
    }
}
