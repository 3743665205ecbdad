/*
 * Lays out one conversation message row in Compose as a full-width column with four parts: a
 * background painted behind it, an optional sender header, a row holding the avatar slot and
 * either a message bubble or a state-event list entry, and a footer with reactions.
 * MessageRowContent receives every value and callback through its constructor, and its single
 * Content composable reads them. Several MutableState properties are written back during layout:
 * bubble bounds, avatar bottom insets and footer height. This lets the bubble's measured insets
 * set the avatar's padding and lets the footer publish its height. Horizontal placement and
 * alignment flip on isOutgoing throughout.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import audio.AudioPlayback
import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.rememberAvatarShape
import com.fenlavel.contacts.RoomMemberWithUser
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.conversation.ui.ConversationScreenState
import com.fenlavel.conversation.ui.MessageCallbacks
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemDecoration
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemMenu
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionBarState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.SelectionState
import com.fenlavel.database.persistent.matrix.rooms.requiredPowerLevel
import com.fenlavel.database.persistent.matrix.rooms.userPowerLevel
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageWithContent
import com.fenlavel.formatting.SocialPostMatch
import com.fenlavel.theme.Dimensions
import com.fenlavel.ui.WindowBreakpoints
import com.fenlavel.ui.WindowClass
import kotlin.math.roundToInt
import links.LinkPreviews
import lists.ItemList
import media.MediaPlayback
import metrics.BubbleInsets
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyle
import modifiers.withAlpha
import settings.MessageSettings
import style.MessageStyle

/**
 * Holds the row's inputs as read-only properties. The State and MutableState values among them
 * (senderState, isExpanded, isSelectedState, bubbleBounds and others) are read or written inside
 * Content rather than copied at construction.
 */
internal class MessageRowContent(
    val backgroundColor: Color,
    val itemState: ConversationItemDecoration,
    val isHighlighted: Boolean,
    val elevation: Dp,
    val rowPadding: PaddingValues,
    val contentColor: Color,
    val bubbleStyle: MessageBubbleStyle,
    val isOutgoing: Boolean,
    val showAvatar: Boolean,
    val messageGroup: MessageGroup,
    val startOffset: IntOffset,
    val endOffset: IntOffset,
    val showSender: Boolean,
    val senderState: State<RoomMemberWithUser>,
    val swipeState: SwipeableState<Int>,
    val onSenderClick: (String) -> Unit,
    val message: MessageWithContent,
    val conversation: ConversationScreenState,
    val topSpacing: Dp,
    val bottomSpacing: Dp,
    val bubbleShape: BubbleShape,
    val messageStyle: MessageStyle,
    val isCompact: Boolean,
    val avatarBottomPadding: MutableState<BubbleInsets>,
    val socialPost: SocialPostMatch?,
    val isEditable: Boolean,
    val isPreview: Boolean,
    val onPreviewClick: (MessageWithContent, Any?) -> Unit,
    val onContentClick: (Any?) -> Unit,
    val isEditing: Boolean,
    val screenInfo: WindowClass,
    val primaryList: ItemList,
    val secondaryList: ItemList,
    val messageSettings: MessageSettings,
    val actions: MessageActions,
    val onLongPress: (Any?, Any?) -> Unit,
    val onBubbleAction: (Any?, BubbleShape, MutableState<Boolean>) -> Unit,
    val callbacks: MessageCallbacks,
    val isSelectionMode: Boolean,
    val onSelect: () -> Unit,
    val dragState: SwipeableState<Int>,
    val showReadStatus: Boolean,
    val readStatus: ReadStatus,
    val showSocialPreview: Boolean,
    val socialPreviewEnabled: Boolean,
    val showTime: Boolean,
    val onLinkPreviewClick: (Any?) -> Unit,
    val isPinned: Boolean,
    val mediaState: MessageMediaState,
    val voiceState: VoiceMessageState,
    val onTranscribe: (Any?) -> Unit,
    val selectionState: SelectionState,
    val isExpanded: MutableState<Boolean>,
    val bubbleBounds: MutableState<LayoutCoordinates?>,
    val onRetry: () -> Unit,
    val linkPreviews: LinkPreviews,
    val itemMenu: ItemMenu.Handler,
    val onMediaClick: (Any?) -> Unit,
    val mediaPlayback: MediaPlayback,
    val audioPlayback: AudioPlayback,
    val transcriber: Transcriber,
    val isTranscribing: Boolean,
    val onTranscriptionAction: (Any?, Any?) -> Unit,
    val footerHeight: MutableState<Dp>,
    val peekForward: (Any?) -> Unit,
    val alwaysShowReactions: Boolean,
    val reactionBar: ReactionBarState,
    val highlightOnSelect: Boolean,
    val canReact: Boolean,
    val canReply: Boolean,
    val onFooterClick: (MessageWithContent, Any?) -> Unit,
    val onReactionClick: (Any?) -> Unit,
    val isSelectedState: MutableState<Boolean>,
) {
    // Stacks the header, the message row and the footer in one column. The background lambda runs
    // in the draw phase and reads the same properties as the layout code.
    @Composable
    fun Content() {
        // The group type decides both whether the sender header appears and whether the avatar or
        // a placeholder spacer fills the leading slot.
        val groupType = messageGroup.type
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    // drawBehind comes before offset and padding in the chain. The painted
                    // background therefore spans rowPadding and is not shifted by the
                    // direction-dependent offset applied to the content.
                    drawItemBackground(
                        backgroundColor, itemState, isHighlighted, elevation, rowPadding,
                        contentColor, bubbleStyle, isOutgoing, showAvatar, messageGroup,
                    )
                }
                .offset { if (isOutgoing) endOffset else startOffset }
                .padding(rowPadding)
                .wrapContentHeight(),
        ) {
            // The header shows only for incoming messages that open a group (Singular or Start) or
            // whose decoration is WithHeader. For example, the middle message of an incoming group
            // with no header decoration gets no sender line.
            if (!isOutgoing && showSender && (groupType == MessageGroup.Type.Singular ||
                    groupType == MessageGroup.Type.Start || itemState is ConversationItemDecoration.WithHeader)
            ) {
                // The sender is read once for the displayed header. The click lambda reads
                // senderState again when tapped, so it uses the user id current at click time.
                val sender = senderState.value
                // The header slides horizontally by swipeState's offset, rounded to whole pixels,
                // which is the same swipe state handed to the bubble below.
                val senderModifier = androidx.compose.foundation.layout.c_2.a(
                    Modifier
                        .offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }
                        .padding(start = Dimensions.senderStartPadding),
                    Float.NaN,
                    7,
                ).clickable { onSenderClick(senderState.value.userId) }
                // Flags senders whose power level is below the one required for per-message profiles.
                val lacksProfilePermission = message.perMessageProfile != null &&
                    conversation.powerLevels.let { powerLevels ->
                        powerLevels != null && !userPowerLevel(powerLevels, null, senderState.value.userId)
                            .isAtLeast(requiredPowerLevel("com.fenlavel.per_message_profile", powerLevels))
                    }
                // lacksProfilePermission stays false when the message has no per-message profile
                // or the conversation has no power levels loaded. Only when both exist is the
                // sender's level compared with the required one.
                Sender(sender, senderModifier, lacksProfilePermission)
            }

            // Bottom alignment keeps the avatar level with the bottom of the bubble. The
            // arrangement pushes outgoing content to the end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topSpacing, bottom = bottomSpacing)
                    .wrapContentHeight(),
                horizontalArrangement = if (isOutgoing) Arrangement.End else Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // When avatars are enabled, only a group's last message (End or Singular) draws
                // one. Earlier messages get a spacer of the placeholder width so their bubbles
                // line up with the one under the avatar.
                if (showAvatar) {
                    // The safe casts yield null for other decoration types, and comparing with
                    // true turns that null into false.
                    val showsAvatar =
                        (itemState as? ConversationItemDecoration.WithFooter)?.showsAvatar == true ||
                            (itemState as? ConversationItemDecoration.WithHeader)?.showsAvatar == true
                    // A header or footer decoration that asks for the avatar, or an Isolated item,
                    // overrides the group rule. For example, a Start message with Isolated
                    // decoration still shows an avatar.
                    val forceAvatar = showsAvatar || itemState is ConversationItemDecoration.Isolated
                    if (groupType != MessageGroup.Type.Singular && groupType != MessageGroup.Type.End && !forceAvatar) {
                        Spacer(Modifier.width(Dimensions.avatarPlaceholderWidth))
                    } else {
                        val sender = senderState.value
                        val avatarShape: AvatarShape = rememberAvatarShape()
                        // The bottom padding comes from the insets the bubble reports through
                        // avatarBottomPadding, so the avatar tracks the bubble's measured bottom.
                        // zIndex 1 draws it above its siblings, and its offset combines
                        // startOffset.x with endOffset.y.
                        MessageAvatar(
                            sender,
                            Modifier
                                .padding(bottom = avatarBottomPadding.value.bottom)
                                .zIndex(1f)
                                .offset { IntOffset(startOffset.x, endOffset.y) },
                            Dimensions.avatarSize,
                            avatarShape,
                            { onSenderClick(senderState.value.userId) },
                        )
                        Spacer(Modifier.width(Dimensions.avatarSpacing))
                    }
                }

                // State events skip the bubble entirely and render as a list entry that takes the
                // remaining row width.
                if (!message.isStateEvent) {
                    // These coordinates are remembered across recompositions and set by the body's
                    // onGloballyPositioned. The same holder goes to both the body content and the
                    // overlay, so both see the body's laid-out position.
                    val bodyCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
                    Column(
                        horizontalAlignment = if (isOutgoing) Alignment.End else Alignment.Start,
                    ) {
                        // The social post preview appears above the bubble only when a match
                        // exists and both preview flags are true.
                        socialPost?.takeIf { showSocialPreview && socialPreviewEnabled }?.let { post ->
                            SocialPostPreview(post, { onPreviewClick(message, null) }, Modifier.padding(bottom = 4.dp))
                        }
                        var bodyModifier: Modifier = Modifier.onGloballyPositioned { bodyCoordinates.value = it }
                        // Notices are drawn at 70 percent alpha on top of the positioning
                        // modifier.
                        if (message.contentType == MessageContentType.NOTICE) {
                            bodyModifier = bodyModifier.then(Modifier.withAlpha(0.7f))
                        }
                        val relation = message.relation
                        val isEdit = relation != null && relation.isEdit()
                        // Editing is never offered in preview mode, even for editable messages.
                        val canEdit = isEditable && !isPreview
                        // Previews always count as having a body; otherwise hasVisibleBody decides
                        // from the message.
                        val hasBody = if (isPreview) true else hasVisibleBody(message)
                        // Reply and quote references are dropped in previews and only count when
                        // the message has a replyTo or a quote.
                        val hasReference = !isPreview && (message.replyTo != null || message.quote != null)
                        // In preview mode, content clicks go to onPreviewClick with the message
                        // attached instead of to onContentClick.
                        val contentClick: (Any?) -> Unit = if (isPreview) {
                            { value -> onPreviewClick(message, value) }
                        } else {
                            onContentClick
                        }
                        // The caption shows only outside preview and edit mode, and it is null
                        // when the message has no attachment.
                        val caption = if (!isPreview && !isEditing) message.attachment?.caption else null
                        // Widths below the Medium breakpoint are treated as compact.
                        val isCompactWidth = screenInfo.width < WindowBreakpoints.Medium
                        // The bubble takes two slot lambdas, body and overlay, plus callbacks that
                        // write bubbleBounds and avatarBottomPadding when it lays out. Reaction
                        // taps and long taps are routed through callbacks with this message
                        // attached.
                        MessageBubble(
                            message.eventId,
                            primaryList,
                            secondaryList,
                            bodyModifier,
                            isOutgoing,
                            isEdit,
                            messageSettings,
                            actions,
                            canEdit,
                            hasBody,
                            hasReference,
                            null,
                            false,
                            null,
                            null,
                            null,
                            caption,
                            isCompactWidth,
                            {
                                // The body receives bodyCoordinates and isExpanded so it shares
                                // measured position and expansion state with the overlay.
                                MessageBodyContent(
                                    isPreview, showTime, startOffset, message, onLinkPreviewClick, isPinned,
                                    callbacks, mediaState, readStatus, isCompact, onBubbleAction, voiceState,
                                    primaryList, messageSettings, onLongPress, onTranscribe, selectionState,
                                    isExpanded, bodyCoordinates,
                                )
                            },
                            onLongPress,
                            contentClick,
                            { onBubbleAction(it, bubbleShape, isExpanded) },
                            { callbacks.onReactionClick(message, it) },
                            { callbacks.onReactionLongClick(message, it) },
                            isSelectionMode,
                            onSelect,
                            swipeState,
                            dragState,
                            { bubbleBounds.value = it },
                            { avatarBottomPadding.value = it },
                            {
                                // The overlay gets the same bodyCoordinates, isExpanded and
                                // mediaState as the body, so changes made by one are visible to
                                // the other.
                                MessageBubbleOverlay(
                                    message, isPreview, socialPost, isOutgoing, bubbleShape, onPreviewClick,
                                    onRetry, onBubbleAction, readStatus, linkPreviews, onContentClick,
                                    bodyCoordinates, isExpanded, itemMenu, onMediaClick, conversation,
                                    mediaPlayback, audioPlayback, mediaState, transcriber, isTranscribing,
                                    onTranscriptionAction, secondaryList, onLongPress, callbacks, isEditing,
                                )
                            },
                            showReadStatus,
                            readStatus,
                            message,
                        )
                    }
                } else {
                    // weight(1f) fills whatever width the avatar slot leaves. bubbleBounds is also
                    // set here, so the bounds state is populated for state events too.
                    ConversationListMessage(
                        message,
                        messageStyle,
                        Modifier
                            .weight(1f)
                            .onGloballyPositioned { bubbleBounds.value = it },
                        false,
                        isCompact,
                        {},
                        null,
                    )
                }
            }

            // The footer's top padding depends on the bubble shape type.
            var footerModifier: Modifier = Modifier.fillMaxWidth()
            // Any non-default bubble shape gets extra top padding of BubbleTailHeight so the
            // footer sits below the tail.
            if (bubbleShape.type != MessageBubbleShapeType.DEFAULT) {
                footerModifier = footerModifier.then(Modifier.padding(top = BubbleTailHeight))
            }
            Column(
                modifier = footerModifier.onGloballyPositioned {
                    // On each layout pass, the measured pixel height is converted to Dp through
                    // bubbleStyle and published to footerHeight.
                    footerHeight.value = bubbleStyle.toDp(it.size.height)
                },
            ) {
                System.currentTimeMillis()
                // Isolated items pass null as the footer's first index; all others pass 0.
                val firstIndex = if (itemState is ConversationItemDecoration.Isolated) null else 0
                // The footer aligns to the bubble's side and slides with the swipe offset, like
                // the sender header.
                val alignedModifier = Modifier
                    .align(if (isOutgoing) Alignment.End else Alignment.Start)
                    .offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }
                // The reaction bar is passed only when the message has reactions or
                // alwaysShowReactions is set; otherwise the footer gets null.
                val reactions = if (!message.hasReactions && !alwaysShowReactions) null else reactionBar
                // Selection highlighting needs both the highlightOnSelect setting and a current
                // selection.
                val highlightSelection = highlightOnSelect && isSelectedState.value
                val compactReactions = messageSettings.compactReactions
                val isSelected = isSelectedState.value
                // Footer clicks always report this message with null as the second argument.
                val onClick = { onFooterClick(message, null) }
                MessageFooter(
                    message,
                    messageStyle,
                    mediaState,
                    reactions,
                    canReact,
                    canReply,
                    highlightSelection,
                    firstIndex,
                    onClick,
                    compactReactions,
                    selectionState,
                    isSelected,
                    onReactionClick,
                    alignedModifier,
                )
            }
        }
    }
}
