/*
 * Draws one conversation row inside a Box: an optional reply-to header, then the message bubble,
 * then an optional timestamp pinned to the top end. MessageItemContent2 is a function object that
 * Compose calls with the BoxScope, the Composer and change flags. It builds the header from
 * replyState and hands nearly all of its constructor values on to MessageBubbleContent. The header
 * and the timestamp share replyLayoutCoordinates. The reply preview writes its layout there once
 * it is placed, and the timestamp reads that height, or the height in bubbleLayoutCoordinates, to
 * set its vertical offset. So the timestamp settles only after a layout pass.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.SwipeableState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.conversation.ui.ConversationUi
import com.fenlavel.conversation.ui.InputState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemActions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemContent
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemLayout
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.formatting.TextFormatter
import com.fenlavel.theme.Dimensions
import com.fenlavel.ui.WindowClass
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Holds everything one row needs as plain values and callbacks, so the row can be built once and
 * invoked as content for a Box. Two fields are shared with other code: replyLayoutCoordinates is
 * written by the reply preview here, and bubbleLayoutCoordinates is only read here, so the
 * timestamp position depends on whoever fills it. Most values are not used here directly but are
 * forwarded unchanged to MessageBubbleContent.
 */
class MessageItemContent2(
    val showDateHeader: Boolean,
    val message: MessageEntity,
    val highlightColor: Long,
    val replyState: ReplyState,
    val windowClass: WindowClass,
    val chatMetaInfo: va.a_2,
    val defaultColor: Long,
    val bubbleColor: Long,
    val isSelected: Boolean,
    val accentColor: Long,
    val density: Density,
    val onClick: (ContactState) -> Unit,
    val onSenderResolve: (String, Any?) -> Any?,
    val isOutgoing: Boolean,
    val replyPreviewConfig: w9.b_2,
    val isPinned: Boolean,
    val isFromMe: Boolean,
    val onReplyPreviewClick: (MessageEntity, Boolean) -> Unit,
    val replyLayoutCoordinates: MutableState<LayoutCoordinates?>,
    val replyQuoteAction: (MessageEntity, MessageEntity, Any?) -> Unit,
    val bubbleSpacing: Float,
    val contentPadding: PaddingValues,
    val isFirstInGroup: Boolean,
    val isLastInGroup: Boolean,
    val messageGroup: MessageGroup,
    val isHighlighted: Boolean,
    val swipeProgress: State<*>,
    val replySwipeState: SwipeableState<*>,
    val conversationUi: ConversationUi,
    val maxBubbleWidth: Float,
    val minBubbleWidth: Float,
    val itemStyle: MessageItemStyle,
    val expandedState: MutableState<*>,
    val textFormatter: TextFormatter,
    val showReadReceipts: Boolean,
    val showReactions: Boolean,
    val onReactionClick: (Any?, Any?) -> Unit,
    val onLongClick: (Any?) -> Unit,
    val isEditing: Boolean,
    val readReceipts: kotlinx.collections.immutable.ImmutableList,
    val reactions: kotlinx.collections.immutable.ImmutableList,
    val itemActions: ItemActions,
    val bubbleDecoration: (Any?, Any?, Any?) -> Unit,
    val inputState: InputState,
    val isSearchMatch: Boolean,
    val onDismiss: () -> Unit,
    val swipeState: SwipeableState<*>,
    val isSwipeEnabled: Boolean,
    val selection: MessageSelection,
    val isMultiSelect: Boolean,
    val isMediaExpanded: Boolean,
    val showTranslation: Boolean,
    val onMediaClick: (Any?) -> Unit,
    val isPlaying: Boolean,
    val reactionsState: MessageReactions,
    val linkPreviews: MessageLinkPreviews,
    val onLinkClick: (Any?) -> Unit,
    val timeFormatter: TimeFormatter,
    val playbackState: MutableState<*>,
    val onRetry: () -> Unit,
    val mediaLoader: gb.c_2,
    val messageItem: ItemContent.MessageItem,
    val onReplyJump: (Any?) -> Unit,
    val attachmentStore: za.k_2,
    val audioPlayer: bb.a_2,
    val transcriber: Transcriber,
    val isTranscriptionEnabled: Boolean,
    val onTranscribe: (Any?, Any?) -> Unit,
    val transcriptionState: MutableState<*>,
    val onMentionClick: (Any?) -> Unit,
    val isThreadRoot: Boolean,
    val itemLayout: ItemLayout,
    val showEdited: Boolean,
    val showForwarded: Boolean,
    val showEncryption: Boolean,
    val onStatusClick: (Any?) -> Unit,
    val statusState: MutableState<*>,
    val bubbleLayoutCoordinates: MutableState<LayoutCoordinates?>,
) : Function3<BoxScope, Composer, Int, Unit> {

    // Emits the reply header and the bubble in a Column, then the optional date header as a second
    // child of the Box. The group can be skipped: when the flags show the scope has not changed
    // and no run is forced, composer.skipToGroupEnd keeps the earlier output.
    @Composable
    override fun invoke(scope: BoxScope, composer: Composer, flags: Int) {
        // Read once per run; it decides whether the replied-to sender is shown, and it is passed
        // to mb_2.g for the reply padding.
        val isGroup = chatMetaInfo.k
        var effectiveFlags = flags
        // When the caller gave no change information for scope, it is compared here: 0x4 is
        // recorded if it changed and 0x2 if it is the same, so the skip test below has a definite
        // answer.
        if (flags and 0x6 == 0) effectiveFlags = flags or if (composer.changed(scope)) 0x4 else 0x2
        if (composer.shouldExecute(effectiveFlags and 0x13 != 0x12, effectiveFlags and 0x1)) {
            // The reply header, when there is one, comes before the bubble in this Column, so it
            // always sits above it.
            Column(Modifier.fillMaxWidth()) {
                val currentReplyState = replyState
                // Only the FirstReply state gets a header; for any other ReplyState the Column
                // holds just the bubble.
                if (currentReplyState is ReplyState.FirstReply) {
                    Spacer(Modifier.height(Dimensions.replyTopSpacing))
                    val repliedTo = currentReplyState.repliedToMessage
                    // A null repliedTo counts as not mine, so the padding and color below fall
                    // back to the other-party variants.
                    val isReplyFromMe = repliedTo != null && repliedTo.isSentByMe
                    val replyPadding = mb_2.g(windowClass, isReplyFromMe, isGroup, true)
                    // For example, a reply to my own message draws in highlightColor, and a reply
                    // to someone else, or to a missing message, draws in defaultColor; this value
                    // keys the body offset below.
                    val replyColor = if (repliedTo != null && repliedTo.isSentByMe) highlightColor else defaultColor
                    // Keyed on every input of the drawer, so the indicator is rebuilt only when
                    // one of them changes and the drawBehind modifier stays stable otherwise.
                    val indicatorDrawer = remember(bubbleColor, replyState, isSelected, accentColor, density) {
                        ReplyIndicatorDrawer(bubbleColor, replyState, isSelected, accentColor, density)
                    }
                    Column(Modifier.fillMaxWidth().drawBehind(indicatorDrawer).padding(replyPadding)) {
                        val repliedIsFromMe = repliedTo?.isSentByMe ?: false
                        val senderId = repliedTo?.senderId
                        // senderId can be non-null only when repliedTo is non-null, which is why
                        // the !! used further down cannot fail.
                        val showSender = isGroup && senderId != null
                        Row(verticalAlignment = Alignment.Bottom) {
                            // The sender is resolved only for other people's messages in group
                            // chats; in every other case senderState is null and no name or avatar
                            // is drawn.
                            val senderState: State<ContactState>? = if (!repliedIsFromMe && showSender && senderId != null) {
                                // Remembered without keys, so onSenderResolve runs and the debug
                                // line is logged only the first time this branch enters
                                // composition, not on every recomposition.
                                val holder = remember {
                                    val log = qs.a_2.a
                                    log.a(
                                        unnamed.b_2.i(
                                            log,
                                            "ConversationListMessage",
                                            "SenderDbg: remembering sender \"",
                                            senderId,
                                            "\" used in reply-to message",
                                        )
                                    )
                                    // The resolver's result is cast, so any return value other
                                    // than a ContactsStateHolder throws a ClassCastException here.
                                    onSenderResolve(senderId, repliedTo!!.sender) as ContactsStateHolder
                                }
                                // Collecting the holder's state makes this row recompose when that
                                // contact's data changes.
                                holder.state.collectAsState()
                            } else {
                                null
                            }
                            // The avatar column appears for a resolved sender, or as an empty
                            // placeholder when the replied-to message is missing. Own messages and
                            // one-to-one chats skip it entirely.
                            if (senderState != null || repliedTo == null) {
                                val avatarColumnWidth = Dimensions.avatarColumnWidth
                                val avatarSize = Dimensions.replyAvatarSize
                                val avatarOffset = remember(bubbleColor) { ReplyAvatarOffset(bubbleColor) }
                                val avatarModifier = Modifier.offset(avatarOffset)
                                // Centers the avatar in its column. For example, a 40dp column and
                                // a 24dp avatar give 8dp on each side, and the trailing spacer
                                // adds avatarEndSpacing on top of that.
                                val sideSpacing = (avatarColumnWidth - avatarSize) / 2
                                Spacer(Modifier.width(sideSpacing))
                                if (senderState != null) {
                                    val contact = senderState.value
                                    // Reads senderState.value when clicked rather than capturing
                                    // contact, so a click always passes the latest contact data.
                                    val onAvatarClick = remember(onClick, senderState) {
                                        { onClick(senderState.value) }
                                    }
                                    ReplySenderAvatar(
                                        contact,
                                        m5.a_2.f(avatarModifier, 0.5f),
                                        avatarSize,
                                        onClick = onAvatarClick,
                                    )
                                } else if (repliedTo == null) {
                                    // Keeps the same width and alignment as a real avatar so the
                                    // body lines up whether or not the replied-to message exists.
                                    Avatar(avatarModifier, AvatarType.EmptyAvatar, avatarSize)
                                }
                                Spacer(Modifier.width(Dimensions.avatarEndSpacing + sideSpacing))
                            }
                            // Keyed on replyColor, so the offset object changes only when the
                            // reply switches between own and other-party coloring.
                            val contentOffset = remember(replyColor) { ReplyBodyOffset(replyColor, 0) }
                            // Takes all width left over after the avatar column; the fill flag
                            // makes it use that width even when its content is narrower.
                            Column(Modifier.weight(1f, true).offset(contentOffset)) {
                                if (senderState != null) {
                                    val contact = senderState.value
                                    val onSenderClick = remember(onClick, senderState) {
                                        { onClick(senderState.value) }
                                    }
                                    Sender(
                                        contact,
                                        androidx.compose.foundation.layout.c_2.a(
                                            Modifier.align(Alignment.Start).padding(start = Dimensions.senderStartPadding),
                                            Float.NaN,
                                            7,
                                        ).clickable(onClick = onSenderClick),
                                    )
                                }
                                val replyMessage = currentReplyState.repliedToMessage
                                // Remembered without keys, so the callback keeps writing into the
                                // replyLayoutCoordinates instance from the first composition. Each
                                // layout pass overwrites the value, and the timestamp below reads
                                // it.
                                val onReplyPositioned = remember<(LayoutCoordinates) -> Unit> {
                                    { replyLayoutCoordinates.value = it }
                                }
                                val positionedModifier = Modifier.fillMaxWidth().onGloballyPositioned(onReplyPositioned)
                                // Outgoing rows get one extra modifier on the preview; incoming
                                // rows keep only the full-width, position-reporting modifier.
                                val replyModifier = if (isOutgoing) {
                                    positionedModifier.then(m5.a_2.f(Modifier, 0f))
                                } else {
                                    positionedModifier
                                }
                                // When the replied-to message is missing, no quote action is
                                // passed. Otherwise the callback forwards its first argument with
                                // the current message and the replied-to message, and ignores the
                                // other two.
                                val quoteContent: ((Any?, Any?, Any?) -> Unit)? = if (repliedTo == null) {
                                    null
                                } else {
                                    remember(message, replyQuoteAction, repliedTo) {
                                        { first: Any?, _: Any?, _: Any? -> replyQuoteAction(message, repliedTo, first) }
                                    }
                                }
                                // The second argument is always true on this path.
                                val onPreviewClick = remember(message, onReplyPreviewClick) {
                                    { onReplyPreviewClick(message, true) }
                                }
                                // Shows the repliedToMessage from the state, which may be null; in
                                // that case the quote callback above is null too.
                                ReplyMessagePreview(
                                    replyMessage,
                                    replyPreviewConfig,
                                    replyModifier,
                                    isPinned,
                                    isFromMe,
                                    onPreviewClick,
                                    quoteContent,
                                )
                            }
                        }
                        // Inside the padded, indicator-drawn Column, so the gap below the reply is
                        // part of the area the indicator covers.
                        Spacer(Modifier.height(Dimensions.replyBottomSpacing))
                    }
                }
                // Provides the sender id and metadata as composition locals, so code inside the
                // bubble can read them without extra parameters. The fixed key lets the wrapped
                // lambda keep its slot across recompositions while its captured values are
                // updated.
                CompositionLocalProvider(
                    LocalMessageSenderId provides message.senderId,
                    LocalMessageMetadata provides message.metadata,
                    content = rememberComposableLambda(
                        -157190791,
                        true,
                        MessageBubbleContent(
                            bubbleColor, replyState, isSelected, bubbleSpacing, contentPadding, accentColor,
                            density, isFirstInGroup, isLastInGroup, messageGroup, highlightColor, defaultColor,
                            isHighlighted, swipeProgress, replySwipeState, onClick, message, conversationUi,
                            maxBubbleWidth, minBubbleWidth, itemStyle, replyPreviewConfig, isFromMe, expandedState,
                            textFormatter, showReadReceipts, showReactions, onReactionClick, onLongClick, isEditing,
                            windowClass, readReceipts, reactions, chatMetaInfo, itemActions, onSenderResolve,
                            bubbleDecoration, inputState, isSearchMatch, onDismiss, swipeState, isSwipeEnabled,
                            selection, isMultiSelect, isMediaExpanded, showTranslation, onMediaClick, isPlaying,
                            reactionsState, linkPreviews, onLinkClick, timeFormatter, playbackState,
                            replyLayoutCoordinates, onRetry, mediaLoader, messageItem, onReplyJump, attachmentStore,
                            audioPlayer, transcriber, isTranscriptionEnabled, onTranscribe, transcriptionState,
                            onMentionClick, isThreadRoot, itemLayout, showEdited, showForwarded, showEncryption,
                            onReplyPreviewClick, onStatusClick, statusState,
                        ),
                    ),
                )
            }
            // Drawn as a sibling of the Column in the Box, so it overlays the row instead of
            // taking vertical space.
            if (showDateHeader) {
                val timestamp = message.timestamp
                // The epoch milliseconds are converted in the device's default zone. The text is
                // formatted again only when the timestamp changes, not when timeFormatter or the
                // zone changes.
                val timeText = remember(timestamp) {
                    val instant = Instant.ofEpochMilli(timestamp)
                    val zone = ZoneId.systemDefault()
                    val time = LocalDateTime.ofInstant(instant, zone)
                    timeFormatter.format(time)
                }
                // Reading both .value fields here subscribes this row to layout updates, and
                // passing them as remember keys recomputes the offset whenever either one is
                // replaced.
                val replyCoordinates = replyLayoutCoordinates.value
                val bubbleCoordinates = bubbleLayoutCoordinates.value
                // Half the height of the reply preview, or of the bubble when the reply preview has no height.
                val timestampOffsetY = remember(replyCoordinates, bubbleCoordinates) {
                    // Stays 0 when neither layout is known yet, so the timestamp starts at the top
                    // and moves once layout has run.
                    var height = 0
                    if (replyLayoutCoordinates.value == null) {
                        val bubble = bubbleLayoutCoordinates.value
                        if (bubble != null) {
                            height = bubble.size.height
                        }
                    } else {
                        val reply = replyLayoutCoordinates.value
                        // A preview that was placed but has zero height is treated like no
                        // preview, so the bubble height is used instead.
                        if (reply != null && reply.size.height == 0) {
                            val bubble = bubbleLayoutCoordinates.value
                            if (bubble != null) {
                                height = bubble.size.height
                            }
                        } else {
                            val current = replyLayoutCoordinates.value
                            if (current != null) {
                                height = current.size.height
                            }
                        }
                    }
                    // Integer halving in pixels before converting: a 121px reply gives 60px, which
                    // is then turned into dp using the row's density.
                    with(density) { (height / 2).toDp() }
                }
                // Remembered by highlightColor only, so this offset object is rebuilt when that
                // color changes.
                val timestampOffset = remember(highlightColor) { TimestampOffset(highlightColor) }
                // Aligned to the top end of the enclosing Box, which is why the BoxScope is
                // needed. The offsets that follow add up: half the measured height plus
                // TimestampTopOffset vertically, and MessageStartGutter minus 16dp plus
                // TimestampOffset horizontally.
                val timestampModifier = with(scope) {
                    SizeKt.v(Modifier, 2).height(TimestampLineHeight).align(Alignment.TopEnd)
                }
                    .offset(y = timestampOffsetY)
                    .offset(y = TimestampTopOffset)
                    .offset(x = MessageStartGutter - 16.dp)
                    .offset(timestampOffset)
                // Kept to one line and aligned to the end, so a long formatted time is cut off
                // instead of growing the row.
                Text(
                    timeText,
                    timestampModifier,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = vc.ThemeTypography.c(MaterialTheme.typography.labelSmall),
                )
            }
        } else {
            // Keeps the output from the last run when the skip test above says nothing relevant
            // changed.
            composer.skipToGroupEnd()
        }
    }
}
