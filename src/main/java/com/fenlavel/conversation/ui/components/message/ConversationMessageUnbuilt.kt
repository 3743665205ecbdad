package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.SwipeableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.util.PatternsCompat
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.components.fsv.MessageLayoutInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.MessageDecoration
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel
import com.fenlavel.conversation.ui.modifier.ReplySwipeDistance
import com.fenlavel.conversation.ui.modifier.replySwipe
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.emoji.containsOnlyEmojis
import kotlin.math.roundToInt
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import settings.ChatSettings

@OptIn(ExperimentalFoundationApi::class, androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun ConversationMessage(
    messageId: String,
    modifier: Modifier = Modifier,
    outgoing: Boolean,
    chatSettings: ChatSettings,
    decoration: MessageDecoration? = null,
    hasImageContent: Boolean = false,
    hasBubbleContent: Boolean = true,
    hasImageBubbleContent: Boolean = false,
    onReactionCountClicked: (() -> Unit)? = null,
    reactionsHidden: Boolean = false,
    limitBubbleMaxWidth: Dp? = null,
    limitReactionMaxWidth: Dp? = null,
    limitBubbleMaxHeight: Dp? = null,
    reactionsViewModel: ReactionsViewModel = koinViewModel(
        key = messageId,
        parameters = { parametersOf(messageId) }
    ),
    linkPreview: LinkPreviewEntity?,
    isSmallScreen: Boolean,
    mssContent: @Composable (Modifier) -> Unit,
    imageContent: @Composable (Dp, Modifier) -> Unit,
    getContactStateHolder: (String) -> ContactsStateHolder,
    onClick: (MessageLayoutInfo) -> Unit,
    onLongClick: (MessageLayoutInfo) -> Unit,
    react: (String) -> Unit,
    removeReaction: (String) -> Unit,
    canSwipe: Boolean,
    onSwiped: () -> Unit,
    swipeableState: SwipeableState<Int> = rememberSwipeableState(initialValue = 0),
    fullPageSwipeState: SwipeableState<Int> = rememberSwipeableState(initialValue = 0),
    onInnerContentLayoutPositioned: (LayoutCoordinates) -> Unit = {},
    onReactionHeightChange: (Dp) -> Unit,
    bubbleContent: @Composable (Modifier) -> Unit,
) {
    val density = LocalDensity.current
    // Stays null until the first placement, so every click and long-click handler below does
    // nothing until the message has been laid out once.
    var coordinates by remember { mutableStateOf<MessageLayoutInfo?>(null) }
    // Starts at zero, so the height cap equals limitBubbleMaxHeight until the reactions row
    // reports its height.
    var reactionHeight by remember { mutableStateOf(0.dp) }

    val baseContentModifier = if (limitBubbleMaxWidth != null) {
        Modifier.widthIn(max = limitBubbleMaxWidth)
    } else {
        Modifier
    }
    // The reactions row is laid out below the bubble, so its height is added to the maximum bubble height.
    val sizedModifier = if (limitBubbleMaxHeight != null) {
        modifier.heightIn(max = reactionHeight + limitBubbleMaxHeight)
    } else {
        modifier
    }

    ConstraintLayout(
        modifier = sizedModifier
            .wrapContentSize()
            .onGloballyPositioned {
                // Recomputed on every placement and holds the reaction height in pixels, so
                // handlers always receive the latest bounds.
                coordinates = MessageLayoutInfo(it, with(density) { reactionHeight.roundToPx() })
            }
    ) {
        val (imageRef, bubbleRef, mssRef, reactionsRef, linkPreviewRef, replyIconRef, decorationRef) = createRefs()

        // The element that the reply icon, the decoration and the reactions are attached to.
        val anchorRef = when {
            hasBubbleContent -> bubbleRef
            // Without a bubble, the link preview becomes the anchor only when one exists and the
            // image is not drawn as a bubble.
            hasImageBubbleContent || linkPreview == null -> imageRef
            else -> linkPreviewRef
        }

        val bubbleContentModifier = if (hasBubbleContent) {
            baseContentModifier.onGloballyPositioned { onInnerContentLayoutPositioned(it) }
        } else {
            baseContentModifier
        }
        // The inner-content callback fires for the bubble, or for the image when there is neither
        // a bubble nor a link preview; with a link preview and no bubble, no element reports.
        val imageContentModifier = if (!hasBubbleContent && linkPreview == null) {
            baseContentModifier.onGloballyPositioned { onInnerContentLayoutPositioned(it) }
        } else {
            baseContentModifier
        }

        val replyIconOffset = 40.dp
        val replyIconOffsetPx =
            with(LocalDensity.current) { replyIconOffset.roundToPx() } * (if (outgoing) 1 else -1)
        // Dp divided by Dp gives a plain Float, so the icon appears only once the swipe toward
        // anchor 1 has gone past the first 40.dp of ReplySwipeDistance.
        val showReplyIcon = swipeableState.progress.to == 1 &&
            swipeableState.progress.fraction > replyIconOffset / ReplySwipeDistance

        AnimatedVisibility(
            visible = showReplyIcon,
            modifier = Modifier.constrainAs(replyIconRef) {
                centerVerticallyTo(anchorRef)
                if (outgoing) start.linkTo(anchorRef.end) else end.linkTo(anchorRef.start)
            },
            enter = fadeIn() + slideInHorizontally { replyIconOffsetPx },
            exit = fadeOut() + slideOutHorizontally { replyIconOffsetPx },
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.Reply, contentDescription = null)
        }

        AnimatedVisibility(
            visible = decoration != null && decoration.isVisible,
            modifier = Modifier.constrainAs(decorationRef) {
                top.linkTo(anchorRef.top)
                if (outgoing) end.linkTo(anchorRef.start) else start.linkTo(anchorRef.end)
            },
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            MessageDecorationIndicator(outgoing = outgoing)
        }

        if (linkPreview != null) {
            BoxWithConstraints(
                modifier = baseContentModifier
                    .replySwipe(canSwipe, outgoing, swipeableState, fullPageSwipeState) {}
                    .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .constrainAs(linkPreviewRef) {
                        top.linkTo(parent.top)
                        // Outgoing elements end at mssContent's start, which keeps the status
                        // column to their right; mssRef is only referenced when outgoing, which is
                        // also the only case that composes it.
                        if (outgoing) end.linkTo(mssRef.start) else start.linkTo(parent.start)
                    }
                    .wrapContentSize()
            ) {
                MessageLinkPreview(
                    linkPreview = linkPreview,
                    messageId = messageId,
                    outgoing = outgoing,
                    isSmallScreen = isSmallScreen,
                    hasBubbleContent = hasBubbleContent,
                    onLongClick = { coordinates?.let(onLongClick) },
                )
            }
        }

        BoxWithConstraints(
            modifier = imageContentModifier
                .replySwipe(canSwipe, outgoing, swipeableState, fullPageSwipeState, onSwiped)
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .constrainAs(imageRef) {
                    // Vertical order is link preview, then image, then bubble; each element
                    // attaches to the bottom of the nearest one above it that is present.
                    top.linkTo(if (linkPreview != null) linkPreviewRef.bottom else parent.top)
                    if (outgoing) end.linkTo(mssRef.start) else start.linkTo(parent.start)
                }
                .wrapContentSize()
        ) {
            imageContent(
                maxWidth,
                Modifier.combinedClickable(
                    onClick = { coordinates?.let(onClick) },
                    onLongClick = { coordinates?.let(onLongClick) },
                )
            )
        }

        if (hasBubbleContent) {
            bubbleContent(
                bubbleContentModifier
                    .replySwipe(canSwipe, outgoing, swipeableState, fullPageSwipeState) {}
                    .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .constrainAs(bubbleRef) {
                        top.linkTo(
                            when {
                                hasImageContent -> imageRef.bottom
                                linkPreview != null -> linkPreviewRef.bottom
                                else -> parent.top
                            }
                        )
                        if (outgoing) end.linkTo(mssRef.start) else start.linkTo(parent.start)
                    }
            )
        }

        val reactionsModifier = (
            if (limitReactionMaxWidth != null) {
                Modifier.widthIn(max = limitReactionMaxWidth)
            } else {
                Modifier
            }
            )
            .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
            .constrainAs(reactionsRef) {
                top.linkTo(anchorRef.bottom)
                if (outgoing) end.linkTo(anchorRef.end) else start.linkTo(anchorRef.start)
            }
            .wrapContentSize()
        val reactions by reactionsViewModel.reactions.collectAsState()
        Reactions(
            reactionsModifier,
            reactions,
            chatSettings.showReactionSenders,
            if (outgoing) Alignment.End else Alignment.Start,
            getContactStateHolder,
            { heightPx ->
                val height = with(density) { heightPx.toDp() }
                // Stored so the height cap and the next MessageLayoutInfo include the reactions
                // row.
                reactionHeight = height
                onReactionHeightChange(height)
            },
            react,
            removeReaction,
            onReactionCountClicked,
            { coordinates?.let(onLongClick) },
            reactionsHidden,
        )

        if (outgoing) {
            mssContent(
                baseContentModifier
                    .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .constrainAs(mssRef) {
                        end.linkTo(parent.end)
                        // Bottom-aligned, so the status sits level with the last element of the
                        // message.
                        bottom.linkTo(parent.bottom)
                    }
            )
        }
    }
}
