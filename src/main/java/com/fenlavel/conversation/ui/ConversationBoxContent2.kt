/*
 * Lays out the overlay for one focused message: while showDetail is false it draws a fading logo
 * at the bottom and a scrollable column with the message bubble, a date and time header, an action
 * menu, a quick reaction bar and two action panels; once showDetail is true, all of that is
 * replaced by a MessageDetailView anchored to the bottom. The menu, the reaction picker and the
 * panels share the MutableState flags isActionMenuVisible and isReactionPickerVisible, so showing
 * one hides the others. transitionProgress drives the scale, alpha and layer transforms, so the
 * whole layout animates with the overlay. Bubble size comes from the measured bubbleCoordinates,
 * converted through density.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.chats.ChatMetaInfo
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.MessageContentFactory
import com.fenlavel.conversation.ui.components.content.util.ContentStyle
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.LocalMessageEventId
import com.fenlavel.conversation.ui.components.message.LocalMessageSenderId
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.theme.Dimensions
import com.fenlavel.ui.MenuTransitionEnd
import com.fenlavel.ui.MenuTransitionStart
import com.fenlavel.ui.PanelTransitionEnd
import com.fenlavel.ui.PanelTransitionStart
import com.fenlavel.ui.ScaledVisibility
import com.fenlavel.ui.WindowClass
import app.bridge.protocols.BridgeFeature
import app.bridge.protocols.BridgeSpec
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import app.html.spans.RoomMentionHighlighter
import textstyle.medium
import textstyle.tabularNumbers
import util.formatDate
import util.formatTime
import util.transitionAlpha

/**
 * Declared as an extension on BoxWithConstraintsScope so that maxWidth and the align modifier of
 * the enclosing BoxWithConstraints are available. Most parameters are passed straight through to
 * child composables.
 */
@Composable
internal fun BoxWithConstraintsScope.ConversationBoxContent2(
    density: Density,
    horizontalPadding: Dp,
    showDetail: MutableState<Boolean>,
    transitionProgress: Float,
    scrollState: ScrollState,
    onMessageEvent: (Any?) -> Unit,
    onConversationEvent: (Any?) -> Unit,
    detailState: MutableState<Any?>,
    message: MessageEntity,
    mentionHighlighter: RoomMentionHighlighter,
    controller: ConversationController,
    selectedIndex: Int,
    pagerIndexState: MutableState<Any?>,
    conversation: ConversationInfo,
    lastMessage: MessageEntity,
    bubbleCoordinates: BubbleCoordinates,
    contentColor: Color,
    interactionSource: MutableInteractionSource,
    isReactionPickerVisible: MutableState<Boolean>,
    isActionMenuVisible: MutableState<Boolean>,
    bridgeSpec: BridgeSpec,
    bubbleTopSpacing: Dp,
    bubbleBottomSpacing: Dp,
    headerTopPadding: Dp,
    headerHeight: Dp,
    topOffsetPx: State<Float>,
    chatMeta: ChatMetaInfo,
    headerContentHeight: MutableState<Dp>,
    hideReactions: Boolean,
    menuStateFlow: StateFlow<Any?>,
    secondaryStateFlow: StateFlow<Any?>,
    windowClass: WindowClass,
    onMenuAction: (Any?, Any?) -> Unit,
    canInteract: Boolean,
    onLinkClick: (Any?) -> Unit,
    avatarSize: Dp,
    timeFormatter: TimeFormatter,
    bubbleBounds: MutableState<Any?>,
    selectedRange: MutableState<Any?>,
    bubbleShapeType: MessageBubbleShapeType,
    highlightState: State<Any?>,
    conversationItem: ConversationItem.Message,
    isHighlighted: Boolean,
    onQuoteClick: (Any?, Any?) -> Unit,
    focusState: MutableState<Any?>,
    onMenuDismiss: (Any?) -> Unit,
    showAddReaction: Boolean,
    contentFactory: MessageContentFactory,
    recentReactions: ImmutableList<Any?>,
    onRetry: () -> Unit,
    showSecondaryFooter: Boolean,
    pendingAction: MutableState<Any?>,
) {
    // The measured bubble size is in pixels, and the layout below works in Dp, so both dimensions
    // are converted with the caller's density.
    val bubbleWidth = with(density) { bubbleCoordinates.size.width.toDp() }
    val bubbleHeight = with(density) { bubbleCoordinates.size.height.toDp() }
    // The widest the bubble may grow: the larger of its measured width and the available width
    // minus padding, divided by 1.1. For example, with maxWidth 400dp and horizontalPadding 16dp
    // this gives (400 - 16 - 16) / 1.1 ≈ 334.5dp, and a 200dp bubble keeps that limit.
    val maxBubbleWidth = max(bubbleWidth, (maxWidth - horizontalPadding - 16.dp) / 1.1f)

    // Either the focused-message layout or the detail view is composed, never both, depending on
    // showDetail.
    if (!showDetail.value) {
        // Pinned to the bottom centre above the navigation bar, and faded in step with
        // transitionProgress.
        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(bottom = 10.dp)
                .align(Alignment.BottomCenter)
                .transitionAlpha(transitionProgress),
        ) {
            // The logo is decorative, so it has no content description; it is tinted with the same
            // contentColor as the header text.
            Icon(
                painter = painterResource(R.drawable.inline_beeper_logo),
                contentDescription = null,
                tint = contentColor,
            )
        }
        // The scroll position lives in the caller's scrollState, so it survives recomposition of
        // this content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .verticalScroll(scrollState),
        ) {
            // isFromMe picks the side for the bubble, menu, reaction bar and panels throughout, so
            // outgoing messages line up at the end and incoming ones at the start.
            val isFromMe = message.isFromMe
            // Taps on empty space in the column go to onBackgroundClick with both visibility flags
            // and both event callbacks; indication is null, so the background shows no ripple.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onBackgroundClick(
                                isReactionPickerVisible,
                                isActionMenuVisible,
                                onMessageEvent,
                                onConversationEvent,
                            )
                        },
                    ),
                horizontalAlignment = if (isFromMe) Alignment.End else Alignment.Start,
            ) {
                // takeIf drops zero or negative offsets, so a topOffsetPx of 0f yields null and no
                // spacer is added.
                val topOffset = with(density) { topOffsetPx.value.toDp() }.takeIf { it > 0.dp }
                topOffset?.let { Spacer(Modifier.height(it)) }

                // First reactions feature offered by any of the bridge's protocols
                val reactionFeature = resolveReactionFeature(
                    conversation,
                    bridgeSpec.features.entries.firstNotNullOfOrNull { entry ->
                        entry.value.firstOrNull { it is BridgeFeature.Reactions }
                    } as? BridgeFeature.Reactions,
                )
                // Keyed on transitionProgress, so a new derived state is built each time the
                // progress changes, and reading contentScale.value below recomposes with it.
                val contentScale = remember(transitionProgress) {
                    derivedStateOf { bubbleScale(transitionProgress) }
                }
                // avatarInset also depends on chatMeta; because it is keyed only on
                // transitionProgress, a chatMeta change alone does not rebuild it.
                val avatarInset = remember(transitionProgress) {
                    derivedStateOf { avatarInset(chatMeta, transitionProgress) }
                }

                // Reserves the bubble's scaled footprint so that the rows below move with it. For
                // example, header 40dp + bubble 100dp + 8dp + 8dp = 156dp; at a scale of 0.9 the
                // box is about 140.4dp tall.
                Box(
                    modifier = Modifier.height(
                        (headerContentHeight.value + bubbleHeight + bubbleTopSpacing + bubbleBottomSpacing) *
                            contentScale.value
                    ),
                ) {
                    // Outgoing bubbles get the standard end padding. Incoming bubbles leave room
                    // for the avatar column, less the animated inset, when the chat shows avatars,
                    // and otherwise get the standard start padding.
                    val bubbleModifier = Modifier
                        .align(if (isFromMe) Alignment.TopEnd else Alignment.TopStart)
                        .padding(
                            start = if (isFromMe) {
                                0.dp
                            } else if (chatMeta.showsAvatars) {
                                Dimensions.avatarColumnWidth - avatarInset.value
                            } else {
                                Dimensions.messageHorizontalPadding
                            },
                            top = if (isFromMe) 2.dp else 0.dp,
                            end = if (isFromMe) Dimensions.messageHorizontalPadding else 0.dp,
                        )
                        .graphicsLayer { applyBubbleLayer(message, contentScale) }
                    // Puts the message's original id and sender id into composition locals, so
                    // nested content inside the bubble can read them without extra parameters.
                    CompositionLocalProvider(
                        LocalMessageEventId provides message.originalId,
                        LocalMessageSenderId provides message.senderId,
                    ) {
                        // The arguments are positional, so their order must match MessageBubble's
                        // parameter list exactly.
                        MessageBubble(
                            hideReactions,
                            bubbleModifier,
                            bubbleWidth,
                            message,
                            menuStateFlow,
                            secondaryStateFlow,
                            isActionMenuVisible,
                            density,
                            windowClass,
                            chatMeta,
                            maxBubbleWidth,
                            onMenuAction,
                            controller,
                            isReactionPickerVisible,
                            canInteract,
                            bubbleCoordinates,
                            onLinkClick,
                            avatarSize,
                            timeFormatter,
                            headerContentHeight,
                            bubbleBounds,
                            selectedRange,
                            lastMessage,
                            bubbleShapeType,
                            highlightState,
                            conversationItem,
                            mentionHighlighter,
                            isHighlighted,
                            onQuoteClick,
                            focusState,
                        )
                    }
                }

                // The two padding calls stack, so the header sits bubbleBottomSpacing plus
                // headerTopPadding below the bubble box, with a fixed height of headerHeight.
                Row(
                    modifier = Modifier
                        .graphicsLayer { applyHeaderLayer(transitionProgress) }
                        .padding(top = bubbleBottomSpacing)
                        .padding(start = horizontalPadding, top = headerTopPadding, end = 16.dp)
                        .height(headerHeight),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Converts the epoch-millisecond timestamp into local date and time in the
                    // device's default zone; it is only recomputed when the message changes.
                    val time = remember(message) {
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(message.timestamp), ZoneId.systemDefault())
                    }
                    val context = LocalContext.current
                    // Both strings are cached on time. A context or formatter change alone does
                    // not reformat them until the message changes.
                    val dateText = remember(time) { formatDate(context, timeFormatter, time, false, true) }
                    Text(
                        text = dateText,
                        color = contentColor,
                        style = MaterialTheme.typography.labelSmall.medium().tabularNumbers(),
                    )
                    // The time follows the date with a 4dp gap, and uses tabular numbers so the
                    // digits keep a fixed width.
                    val timeText = remember(time) { formatTime(context, timeFormatter, time) }
                    Text(
                        text = timeText,
                        modifier = Modifier.padding(start = 4.dp),
                        color = contentColor,
                        style = MaterialTheme.typography.labelSmall.tabularNumbers(),
                    )
                }

                // Stacks the action menu layer over the column of reaction bar and panels, so the
                // menu can overlap them instead of pushing them down.
                Box(modifier = Modifier) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = horizontalPadding, end = horizontalPadding),
                    ) {
                        // Whether the menu fits beside the bubble instead of taking its own row
                        val hasSideSpace = (maxBubbleWidth - bubbleWidth - horizontalPadding) * 1.1f >= 38.dp
                        // hasSideSpace compares the spare width beside the bubble with the menu's
                        // 38dp. For example, (334.5 - 200 - 16) × 1.1 ≈ 130.4dp ≥ 38dp, so the
                        // menu is lifted 38dp and aligned to the side opposite the bubble. The
                        // backdrop only shows while interaction is allowed and the menu flag is
                        // set.
                        AnimatedVisibility(
                            visible = canInteract && isActionMenuVisible.value,
                            modifier = (if (hasSideSpace) Modifier.offset(y = -38.dp) else Modifier)
                                .align(if (isFromMe) Alignment.TopStart else Alignment.TopEnd),
                            enter = scaleIn(),
                            exit = scaleOut(),
                        ) {
                            // The backdrop receives the menu flag itself, so it can read or change
                            // the menu's visibility.
                            MenuBackdrop(isActionMenuVisible)
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter),
                        ) {
                            // Without side space, this 38dp spacer (the same amount as the offset
                            // above) pushes the menu onto its own row below the header.
                            if (!hasSideSpace) {
                                Spacer(Modifier.height(38.dp))
                            }
                            // Uses the same visibility condition as the backdrop. The transition
                            // is mirrored by side, so the menu grows from the edge the message is
                            // aligned to.
                            ScaledVisibility(
                                canInteract && isActionMenuVisible.value,
                                if (isFromMe) MenuTransitionEnd else MenuTransitionStart,
                            ) {
                                MessageActionMenu(menuStateFlow, onMenuAction, onMenuDismiss, transitionProgress)
                            }
                        }
                    }

                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The quick reaction bar appears only when reactions are not hidden and
                        // resolveReactionFeature returned a feature. Otherwise nothing is composed
                        // here.
                        if (!hideReactions && reactionFeature != null) {
                            BoxWithConstraints(
                                modifier = Modifier
                                    .padding(start = horizontalPadding, end = 16.dp)
                                    .align(if (isFromMe) Alignment.End else Alignment.Start),
                                contentAlignment = Alignment.BottomCenter,
                            ) {
                                QuickReactionBar(
                                    canInteract,
                                    isActionMenuVisible,
                                    showAddReaction,
                                    message,
                                    reactionFeature,
                                    isReactionPickerVisible,
                                    transitionProgress,
                                    menuStateFlow,
                                    controller,
                                    onMessageEvent,
                                    onConversationEvent,
                                )
                            }
                        }
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = horizontalPadding, end = 16.dp)
                                .align(if (isFromMe) Alignment.End else Alignment.Start),
                        ) {
                            // The primary colour is used for both colour slots; the remaining
                            // fields are passed as null and false.
                            val contentStyle = ContentStyle(
                                MaterialTheme.colorScheme.primary,
                                MaterialTheme.colorScheme.primary,
                                null,
                                false,
                            )
                            // The actions panel hides while the reaction picker or the action menu
                            // is open, so only one of them occupies this space at a time.
                            ScaledVisibility(
                                canInteract && !isReactionPickerVisible.value && !isActionMenuVisible.value,
                                if (isFromMe) PanelTransitionEnd else PanelTransitionStart,
                            ) {
                                MessageActionsPanel(
                                    transitionProgress,
                                    message,
                                    contentFactory,
                                    conversation,
                                    controller,
                                    mentionHighlighter,
                                    recentReactions,
                                    lastMessage,
                                    contentStyle,
                                    onMessageEvent,
                                    onConversationEvent,
                                    onRetry,
                                    showDetail,
                                )
                            }
                        }
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = horizontalPadding, end = 16.dp)
                                .align(if (isFromMe) Alignment.End else Alignment.Start),
                        ) {
                            // The secondary footer depends on showSecondaryFooter instead of
                            // canInteract, but it also steps aside for the picker and the menu.
                            ScaledVisibility(
                                showSecondaryFooter && !isReactionPickerVisible.value && !isActionMenuVisible.value,
                                if (isFromMe) PanelTransitionEnd else PanelTransitionStart,
                            ) {
                                MessageSecondaryPanel(
                                    transitionProgress,
                                    controller,
                                    lastMessage,
                                    onMessageEvent,
                                    onConversationEvent,
                                )
                            }
                        }
                    }
                }

                // The keyboard's bottom inset, read in pixels and converted to Dp; it is zero
                // while the keyboard is closed.
                val imeBottom = with(density) { WindowInsets.ime.getBottom(density).toDp() }
                // Trailing space is at least 42dp, or the keyboard height if that is larger, so
                // the last panel can scroll clear of the keyboard.
                Spacer(Modifier.height(max(42.dp, imeBottom)))
            }
        }
    } else {
        // Built once per composition and passed both to onOpen and to the detail view, so they
        // close the detail through the same path.
        val onClose = { closeDetail(showDetail, onMessageEvent, onConversationEvent) }
        // Opening the detail hands over the message, the highlighter, the focus state, the pending
        // action and the close callback.
        val onOpen = {
            openDetail(detailState, message, mentionHighlighter, controller, focusState, onClose, pendingAction)
        }
        // imePadding lifts the bottom-anchored detail view above the keyboard while it is open.
        val modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .imePadding()
        // Keyed by the room id and the last message's timestamp and sort key, and passed to the
        // detail view below.
        val lastReadTimestamp = rememberLastReadTimestamp(
            conversation.roomId,
            lastMessage.timestamp,
            lastMessage.sortKey,
        )
        // Dismissing the detail passes the same visibility flags and callbacks that the background
        // click uses in the other branch.
        val onDismiss = {
            onDetailDismiss(isReactionPickerVisible, isActionMenuVisible, onMessageEvent, onConversationEvent)
        }
        // The detail action gets onOpen, so onDetailAction can open the detail using the
        // conversation and its last message.
        val onAction = {
            onDetailAction(
                conversation,
                lastMessage,
                onOpen,
                isReactionPickerVisible,
                isActionMenuVisible,
                onMessageEvent,
                onConversationEvent,
            )
        }
        // The arguments are positional and must follow MessageDetailView's parameter order;
        // selectedIndex and pagerIndexState are used only in this branch.
        MessageDetailView(
            modifier,
            detailState,
            selectedIndex,
            pagerIndexState,
            lastReadTimestamp,
            onDismiss,
            onAction,
            onClose,
        )
    }
}
