package com.fenlavel.conversation.ui.components.message

import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import collections.ReactionItems
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.designsystem.modifier.clickableWithLongClick
import com.fenlavel.media.AttachmentRepository
import emoji.animatedEmojiResource
import org.koin.compose.koinInject
import org.koin.core.qualifier.named
import text.emphasized
import timber.log.Timber

/**
 * Used as a dp value for both the chip height and the diameter of the count circle, so the two
 * line up in the row.
 */
@JvmField
val reactionSize = 30f // height of single reaction

@JvmField
val avatarOverlap = -8f

@JvmField
val countPadding = 4f

/**
 * Loops the raw Lottie resource forever. With restartOnPlay false, recomposition does not rewind
 * the animation; the composition stays null until the resource is parsed.
 */
@Composable
private fun AnimatedReactionImage(@RawRes resource: Int, modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resource))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        restartOnPlay = false,
        speed = 1f,
        iterations = LottieConstants.IterateForever
    )
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
}

/**
 * Callers supply the contact lookup and the react/remove callbacks. Chips themselves only decide
 * which key to pass to those callbacks.
 */
@Composable
fun Reactions(
    modifier: Modifier = Modifier,
    reactions: ReactionItems<MessageEntity>,
    isGroupChat: Boolean,
    alignment: Alignment.Horizontal,
    getContactStateHolder: (String) -> ContactsStateHolder?,
    onReactionsPositioned: (LayoutCoordinates) -> Unit,
    react: (String) -> Unit,
    removeReaction: (String) -> Unit,
    onReactionCountClicked: (() -> Unit)? = null,
    onLongClick: () -> Unit,
    reactionsHidden: Boolean = false,
) {
    // The named "reactions" qualifier selects a separate Koin-registered ImageLoader, not the
    // default one.
    val imageLoader = koinInject<ImageLoader>(qualifier = named("reactions"))
    val attachmentRepository = koinInject<AttachmentRepository>()

    // The positioning callback sits on the AnimatedVisibility modifier, so it reports the
    // coordinates of the whole reaction area as it enters and exits.
    AnimatedVisibility(
        visible = !reactionsHidden,
        modifier = modifier.onGloballyPositioned(onReactionsPositioned),
        enter = scaleIn(),
        exit = scaleOut()
    ) {
        // end-aligned reactions are laid out with the layout direction flipped
        DirectionSwitchingFlowRow(
            switchDirection = alignment == Alignment.End,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // AnimatedVisibility keeps composing its content while the exit animation runs, so
            // this check leaves the row empty during that time. Grouping example: two reactions
            // whose keys map to the same animated resource share one chip, keyed by that Int.
            if (!reactionsHidden) {
                // animated emoji are grouped by their resource, everything else by its key
                reactions
                    .groupBy { animatedEmojiResource(it.reactionKey) ?: it.reactionKey }
                    .forEach { (key, groupedReactions) ->
                        Box {
                            // A 100 percent corner radius rounds the ends of the chip fully,
                            // whatever its width.
                            val shape = RoundedCornerShape(100)
                            // Only the user's first reaction in the group counts; it decides
                            // whether a tap removes or adds.
                            val ownReaction = groupedReactions.firstOrNull { it.isFromMe }

                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(reactionSize.dp)
                                    .shadowModifier(shape)
                                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, shape)
                                    .clickableWithLongClick(onLongClick) {
                                        // The user's own key is removed, and it may differ from
                                        // other keys in the same group that share the resource.
                                        // Otherwise the first grouped item's key is sent, so the
                                        // user joins the existing reaction.
                                        if (ownReaction != null) {
                                            removeReaction(ownReaction.reactionKey)
                                        } else {
                                            react(groupedReactions.first().reactionKey)
                                        }
                                    }
                                    .padding(start = 8.dp, end = 8.dp)
                            ) {
                                // The group key is an Int when an animated resource was found and
                                // a String otherwise, so at most one of these casts succeeds.
                                val resource = key as? Int
                                val text = key as? String

                                if (resource != null) {
                                    AnimatedReactionImage(resource, Modifier.size(18.dp))
                                } else if (text != null && text.startsWith("mxc://")) {
                                    // Keyed on the URI, the prefetch starts once when the chip
                                    // enters composition and again only if the URI changes.
                                    LaunchedEffect(text) {
                                        attachmentRepository.prefetch(text)
                                    }
                                    // The error slot keeps an 18dp gap, so a failed load leaves
                                    // the chip the same width as a loaded one.
                                    SubcomposeAsyncImage(
                                        model = text,
                                        contentDescription = null,
                                        imageLoader = imageLoader,
                                        modifier = Modifier.size(18.dp),
                                        loading = { CircularProgressIndicator(strokeWidth = 2.dp) },
                                        error = { Spacer(Modifier.size(18.dp)) }
                                    )
                                } else {
                                    // Converting 16dp to sp through the current density cancels
                                    // the user's font scale, so the glyph matches the 18dp images
                                    // beside it.
                                    Text(
                                        text = text ?: "",
                                        modifier = Modifier,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                                        maxLines = 1
                                    )
                                }

                                // Avatars appear only in group chats. The "+N" label below is
                                // shown whatever the chat type.
                                if (isGroupChat) {
                                    Spacer(Modifier.width(6.dp))
                                    // Negative spacing makes each 16dp avatar overlap the one
                                    // before it by 6dp.
                                    Row(horizontalArrangement = Arrangement.spacedBy((-6).dp)) {
                                        groupedReactions.take(4).forEachIndexed { index, reaction ->
                                            val contactsStateHolder = remember(reaction.senderId) {
                                                Timber.tag("Reactions")
                                                    .d("SenderDbg: remembering sender \"${reaction.senderId}\" used in reactions")
                                                getContactStateHolder(reaction.senderId)
                                            }

                                            // A missing holder still shows an avatar, in the
                                            // Loading state for that sender.
                                            val contact: ContactState = if (contactsStateHolder == null) {
                                                Timber.w("Got no contact stateholder, passing dummy getContactStateHolder in production?")
                                                ContactState.Loading(reaction.senderId)
                                            } else {
                                                contactsStateHolder.state.collectAsState().value
                                            }

                                            // earlier avatars are drawn above the later ones
                                            MessageAvatar(contact, Modifier.zIndex(-index * 1f), 16.dp)
                                        }
                                    }
                                }

                                // For example, six reactions in a group show four avatars and
                                // "+2". A group of four or fewer gives zero or less, so no label
                                // appears.
                                val remaining = groupedReactions.size - 4
                                if (remaining > 0) {
                                    Text(
                                        text = "+$remaining",
                                        modifier = Modifier.padding(start = 4.dp),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.labelSmall.emphasized()
                                    )
                                }
                            }
                        }
                    }

                // The bubble counts every reaction across all groups, not the number of chips. It
                // is shown only when a click handler is supplied.
                if (reactions.size > 0 && onReactionCountClicked != null) {
                    ReactionCount(reactions = reactions, onClick = onReactionCountClicked)
                }
            }
        }
    }
}

/**
 * Shows the raw reaction total in a tappable circle the same height as the chips.
 */
@Composable
private fun ReactionCount(
    reactions: ReactionItems<MessageEntity>,
    onClick: () -> Unit
) {
    // Clickable comes before the shape modifiers, so the touch area is the full square box. The
    // final clip limits the drawn content to the circle.
    Box(
        modifier = Modifier
            .size(reactionSize.dp)
            .clickable(onClick = onClick)
            .shadowModifier(CircleShape)
            .background(MaterialTheme.colorScheme.tertiaryContainer, CircleShape)
            .clip(CircleShape)
    ) {
        Text(
            text = reactions.size.toString(),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/**
 * Stacks a tight 3dp black shadow with a softer 8dp half-transparent one, both following the given
 * shape.
 */
@Stable
fun Modifier.shadowModifier(shape: Shape) =
    this
        .shadow(
            elevation = 3.dp,
            shape = shape,
            ambientColor = Color.Black,
            spotColor = Color.Black
        )
        .shadow(
            elevation = 8.dp,
            shape = shape,
            ambientColor = Color(0x80000000),
            spotColor = Color(0x80000000)
        )
