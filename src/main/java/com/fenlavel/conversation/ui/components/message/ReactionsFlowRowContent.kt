/*
 * Draws a message's reactions as pill-shaped chips, one per distinct grouping key. Each chip shows
 * an icon, an image or a text glyph, then up to four overlapping sender avatars and a "+N" count
 * for the rest. invoke groups the list, and for each group it remembers a click action and builds
 * a clickable chip. Avatars read contact state from holders fetched through
 * contactStateHolderProvider and observed as Compose state. When hideReactions is true nothing is
 * drawn, not even the more-reactions button.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import clickables.combinedClickHandler

import coil3.ImageLoader
import coil3.compose.SubcomposeAsyncImage

import com.fenlavel.chat.booper.util.isImageUrl
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.media.AttachmentRepository

import kotlinx.collections.immutable.ImmutableList

import textstyles.reactionCountStyle

import timber.log.Timber

class ReactionsFlowRowContent(
    val hideReactions: Boolean,
    val reactions: ImmutableList<ReactionEntity>,
    val onShowMore: (() -> Unit)?,
    val onClick: () -> Unit,
    val onReactionClick: (ReactionEntity) -> Unit,
    val onReactionLongClick: (ReactionEntity) -> Unit,
    val mediaSource: AttachmentRepository,
    val imageLoader: ImageLoader,
    val showAvatars: Boolean,
    val contactStateHolderProvider: (String, String?) -> ContactsStateHolder?,
) {
    @Composable
    operator fun invoke(flowRowScope: FlowRowScope) {
        if (!hideReactions) {
            // Reactions with a bundled icon are grouped by its resource id, all others by their key.
            val reactionsByIcon = reactions.groupBy { reaction ->
                androidx.activity.compose.d0_2.I(reaction.description) ?: reaction.description
            }

            // groupBy keeps keys in order of first appearance, so chips follow the order in which
            // each key first occurs in reactions.
            for ((iconOrEmoji, reactionsForIcon) in reactionsByIcon) {
                Box {
                    // A 100 percent radius is clamped to half the smaller side, giving a fully
                    // rounded pill.
                    val shape = RoundedCornerShape(100)
                    // This is null when none of the group's reactions was sent by me.
                    val myReaction = reactionsForIcon.firstOrNull { it.isSentByMe }
                    // It is keyed on all four inputs, so a new action is built whenever the group,
                    // my own reaction or either callback changes.
                    val clickAction = remember(myReaction, onReactionClick, reactionsForIcon, onReactionLongClick) {
                        ReactionClickAction(myReaction, onReactionClick, reactionsForIcon, onReactionLongClick)
                    }
                    // clip comes before background and the click handler, so what they draw is cut
                    // to the pill shape.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(ReactionChipHeight)
                            .clip(shape)
                            .background(MaterialTheme.colorScheme.surfaceContainerHigh, shape)
                            .combinedClickHandler(onClick, clickAction)
                            .padding(start = 8.dp, end = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // At most one of these casts succeeds, and the branches below follow
                        // whichever did.
                        val iconRes = iconOrEmoji as? Int
                        val text = iconOrEmoji as? String
                        if (iconRes != null) {
                            ReactionIcon(Modifier.size(18.dp), iconRes)
                        } else if (text != null && isImageUrl(text)) {
                            // Keyed on the URL, so preloading runs when the image first appears
                            // and again only if the URL changes.
                            LaunchedEffect(text) {
                                mediaSource.preload(text)
                            }
                            SubcomposeAsyncImage(
                                model = text,
                                contentDescription = null,
                                imageLoader = imageLoader,
                                modifier = Modifier.size(18.dp),
                                loading = ReactionImagePlaceholders.loading,
                                error = ReactionImagePlaceholders.error,
                            )
                        } else {
                            // Going through the current density turns 16dp into sp, so the glyph
                            // stays 16dp whatever the user's font scale.
                            val fontSize = with(LocalDensity.current) { 16.dp.toSp() }
                            Text(
                                text ?: "",
                                Modifier,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = fontSize,
                                maxLines = 1,
                            )
                        }

                        // A single reaction shows its avatar only when showAvatars is set, while a
                        // group of two or more always shows avatars.
                        if (showAvatars || reactionsForIcon.size > 1) {
                            Spacer(Modifier.width(6.dp))
                            // Negative spacing overlaps each avatar with the previous one by 6dp.
                            Row(horizontalArrangement = Arrangement.spacedBy((-6).dp)) {
                                reactionsForIcon.take(4).forEachIndexed { index, reaction ->
                                    val senderId = reaction.senderId
                                    // Keyed on the sender id, so the provider runs once per id
                                    // while this slot stays composed, not on every recomposition.
                                    val holder = remember(senderId) {
                                        Timber.tag("Reactions")
                                            .d("SenderDbg: remembering sender \"$senderId\" used in reactions")
                                        contactStateHolderProvider(senderId, null)
                                    }
                                    // Without a holder, the avatar shows a loading state for the
                                    // sender id.
                                    val contact = if (holder == null) {
                                        Timber.w("Got no contact stateholder, passing dummy getContactStateHolder in production?")
                                        ContactState.Loading(reaction.senderId)
                                    } else {
                                        holder.state.collectAsState().value
                                    }

                                    // Earlier avatars are drawn on top of later ones.
                                    ContactAvatar(
                                        contact,
                                        androidx.camera.camera2.internal.z1_2.R(Modifier, -index * 1.0f),
                                        16.dp,
                                    )
                                }
                            }
                        }

                        // This counts the reactions beyond the four avatars: 7 reactions give 4
                        // avatars and "+3", while 4 or fewer give zero or less and no count.
                        val hiddenCount = reactionsForIcon.size - 4
                        if (hiddenCount > 0) {
                            Text(
                                "+$hiddenCount",
                                Modifier.padding(start = 4.dp),
                                color = MaterialTheme.colorScheme.onSurface,
                                maxLines = 1,
                                style = reactionCountStyle(MaterialTheme.typography.labelSmall),
                            )
                        }
                    }
                }
            }

            // The button gets the whole reaction list, not a single group.
            if (reactions.size > 0) {
                if (onShowMore != null) {
                    MoreReactionsButton(reactions, onShowMore)
                }
            }
        }
    }
}
