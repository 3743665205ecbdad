/*
 * Renders one row of the conversation list: it looks up the item at the given index and chooses
 * what to draw from the item's ConversationItem2 subtype. Single messages and message groups go
 * through ConversationListMessage, along with remembered callbacks, read receipts and information
 * about the neighbouring items. Date, protocol and unread separators, membership notices and
 * typing rows are built from layout nodes or helper composables, and the remaining subtypes draw
 * nothing. Every value the row needs arrives through the constructor, and each cached value sits
 * in the composer's slot table, keyed by the inputs checked just before it. Every start call on
 * the composer is paired with an end call in reverse order, so each branch must stay balanced.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SwipeableState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.H0_2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.h_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.lowered.modifierMaterializerOf
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.fenlavel.bridge.BridgeType
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem2
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemWithSender
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.MessageDecorations
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReadersInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReceiptsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.senderIdOf
import com.fenlavel.conversation.ui.components.notice.InformationNotice
import com.fenlavel.conversation.util.membershipNotice
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.ui.WindowClass
import com.google.android.gms.internal.mlkit_code_scanner.b6_2
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.a8_2
import dates.DateConversions
import kotlin.collections.w_2
import kotlin.jvm.functions.Function4
import kotlin.math.abs
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import qa.d_2
import settings.ChatSettings
import spacing.MessagePaddings
import theme.ChatColors
import theme.TextStyles

/**
 * Item content for an indexed lazy list. It receives the LazyItemScope, the item index, the
 * Composer and the caller's change flags, and draws items[index]. The constructor fields are the
 * captured environment and are read on every invocation. state must be
 * ConversationItemsState.Loaded, because several steps cast it without a check and would throw
 * otherwise. The item itself comes from items, while the neighbour and sender lookups use the list
 * inside the Loaded state.
 */
class LegacyConversationItemContent(
    private val items: List<ConversationItem2>,
    private val state: ConversationItemsState,
    private val receiptsState: ReceiptsState,
    private val messageActions: MessageActions,
    private val chatPermissions: ChatPermissions,
    private val chatSettings: ChatSettings,
    private val latestMessageByOther: ConversationItem2.SingleMessage?,
    private val fullPageSwipeableState: SwipeableState<SwipingState>,
    private val conversationItemsStateHolder: ConversationItemsStateHolder,
    private val isUnifiedDM: Boolean,
    private val getMessageComposerStateHolder: () -> MessageComposerStateHolder,
    private val dateFormatter: TimeFormatter,
    private val getContactStateHolder: (String) -> ContactsStateHolder,
    private val getUploadProgressStateHolder: (Message) -> Flow<Float>?,
    private val onEncryptedMessageDisplayed: (Message) -> Unit,
    private val onMediaClicked: (Message) -> Unit,
    private val onMediaStackClicked: (List<Int>) -> Unit,
    private val onFileClicked: (Message) -> Unit,
    private val onUrlClicked: (String) -> Unit,
    private val onLocationClicked: (String) -> Unit,
    private val onLongClick: (Message, Boolean, Any?, Any?) -> Unit,
    private val mentionsPostProcessor: () -> ((Message, Boolean) -> Unit)?,
    private val fullPageSwipeOffset: Long,
    private val fullPageReducedOffset: Long,
    private val openContactInfo: (String, String?) -> Unit,
    private val windowClass: WindowClass,
    private val enabledPrivacy: Boolean,
    private val conversationItemsStateDelegate: State<ConversationItemsState>,
    private val incomingReplyLineOffset: Long,
    private val density: t0.c_2,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Builds the row in three stages. It first records whether the scope or index changed and
    // skips if allowed. It then computes values shared by every item kind: the reply line colour
    // and the sender grouping. Finally it branches on the item subtype. Every value meant to
    // survive recomposition is read with rememberedValue and replaced only when its inputs changed
    // or the slot still holds Composer.Empty.
    override fun invoke(
        `$this$itemsIndexed`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Starts from the caller's flags and adds the composer's own comparison for the scope,
        // then for the index, but only where the caller left the masked bits at zero.
        var `$dirty` = `$changed`
        if ((`$changed` and 14) == 0) {
            `$dirty` = `$dirty` or
                (if (`$composer`.changed(`$this$itemsIndexed`)) 4 else 2)
        }
        if ((`$changed` and 112) == 0) {
            `$dirty` = `$dirty` or
                (if (`$composer`.changed(index)) 32 else 16)
        }
        // Returning early leaves the row's earlier output in place, so nothing below runs: no
        // cached lambda is rebuilt and no effect is re-keyed.
        if (((`$dirty` and 731) == 146) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
            return
        }
        // The traceEventStart here is closed by the traceEventEnd at the end of invoke, and both
        // are guarded by isTraceInProgress.
        if (isTraceInProgress()) {
            traceEventStart(-1091073711, `$dirty`, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
        }
        // items[index] throws IndexOutOfBoundsException if the list asks for an index outside
        // items, so the item count given to the lazy list must match this list.
        val item = items[index]
        // Outer group for the whole row; it is closed just before the final trace end, after
        // whichever branch ran.
        `$composer`.startReplaceableGroup(-1156841832)
        // Read before branching because the date, protocol, membership and unread branches all
        // pass this colour on to drawIncomingReplyLine or UnreadDividerLine.
        val replyLineColor = ChatColors.replyLineColor(`$composer`)
        val size = (state as ConversationItemsState.Loaded).items.size
        // The sender grouping is recomputed only when the size of the Loaded list changes or on
        // first composition; an update that keeps the size but changes a neighbour's sender keeps
        // the earlier MessageGroup.
        `$composer`.startReplaceableGroup(1625231376)
        val sizeChanged = `$composer`.changed(size)
        var messageGroupValue = `$composer`.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty marks a slot that has never been written, so each cache in this method is
        // filled on first composition even when no input is reported as changed.
        if (sizeChanged || messageGroupValue === empty) {
            val loadedItems = (state as ConversationItemsState.Loaded).items
            // Each neighbour lookup is wrapped in runCatching, so an index outside the list yields
            // null instead of throwing. At index 0, index - 1 is -1 and previous becomes null; at
            // the last index, next becomes null. Any exception from senderIdOf also becomes null.
            val next = runCatching { senderIdOf(loadedItems[index + 1]) }.getOrNull()
            val current = runCatching { senderIdOf(loadedItems[index]) }.getOrNull()
            val previous = runCatching { senderIdOf(loadedItems[index - 1]) }.getOrNull()
            val senders = Triple(next, current, previous)
            // The order is next, current, previous, both in the Triple and in the MessageGroup
            // arguments, so swapping them would mirror the grouping.
            val group = MessageGroup(senders.first, senders.second, senders.third)
            `$composer`.updateRememberedValue(group)
            messageGroupValue = group
        }
        val messageGroup = messageGroupValue as MessageGroup
        `$composer`.endReplaceableGroup()
        // Both message kinds take the same path; every other kind falls to the separator, notice
        // and typing branches further down.
        val isMessageGroup = item is ConversationItem2.MessageGroup2
        if (isMessageGroup || item is ConversationItem2.SingleMessage) {
            `$composer`.startReplaceableGroup(-1156601862)
            val message: Message
            val relatedMessages: Iterable<Message>
            // groupedMessages stays null for a single message and holds the whole group otherwise;
            // ConversationListMessage receives it as its third argument.
            val groupedMessages: d_2<Message>?
            val thread: ThreadInfo
            val decorations: MessageDecorations
            if (item is ConversationItem2.SingleMessage) {
                message = item.message
                // The thread is cast to ThreadInfo, so a SingleMessage whose thread holds another
                // type throws ClassCastException here.
                thread = item.thread as ThreadInfo
                relatedMessages = item.relatedMessages
                decorations = item.decorations
                groupedMessages = null
            } else {
                // Reaching this else already implies MessageGroup2 because of the outer check, so
                // the throw only guards the cast on the next line.
                if (!isMessageGroup) {
                    throw InternalError("Missing branch for ${item.javaClass.simpleName} in pre-checked when")
                }
                item as ConversationItem2.MessageGroup2
                // The message passed on is taken from the group's messages through w_2.g0 and cast
                // to Message; the full group is still passed separately as groupedMessages.
                message = w_2.g0(item.messages) as Message
                groupedMessages = item.messages
                thread = item.thread
                relatedMessages = item.relatedMessages
                decorations = item.decorations
            }

            `$composer`.startReplaceableGroup(1625312918)
            // Readers are recalculated when either the item or the receipts state changes. The
            // non-short-circuit `or` makes both changed calls run every time, which keeps the
            // composer's recorded comparisons in the same order on each pass.
            val receiptsChanged = `$composer`.changed(item) or `$composer`.changed(receiptsState)
            var readersValue = `$composer`.rememberedValue()
            if (receiptsChanged || readersValue === empty) {
                // Receipts of the message and of the messages shown with it
                val eventIds = relatedMessages.map { it.eventId } + message.eventId
                // Only a ReceiptsState.Map supplies receipts. For any other state every lookup is
                // null, receipts is empty and the reader list comes out empty. Event ids with no
                // entry in the map are dropped.
                val receipts = eventIds.mapNotNull { eventId ->
                    (receiptsState as? ReceiptsState.Map)?.map?.get(eventId)
                }
                // Users whose id equals the message's sender are removed, so the sender never
                // appears among the readers of their own message. For example, receipts from A and
                // the sender S on related events reduce to A alone.
                val users = receipts
                    .flatMap { it.users }
                    .filter { it.value.userId != message.senderId }
                // Receipt times are collected with nulls dropped and then reduced through w_2.u0;
                // the result may be null, and ReadersInfo takes it as is.
                val time = w_2.u0(receipts.mapNotNull { it.time }) as Long?
                readersValue = ReadersInfo(a8_2.a0(users), time)
                `$composer`.updateRememberedValue(readersValue)
            }
            val readers = readersValue as ReadersInfo
            `$composer`.endReplaceableGroup()
            // first marks the item at index 0; it is captured by the long-click callback and also
            // passed to ConversationListMessage.
            val first = index == 0
            // The neighbour at index - 1 is read from the Loaded list. getOrNull gives null at
            // index 0, and separators or other non-message kinds also map to null, so the sender
            // comparison below then sees a null sender.
            val messageBelow = (state as ConversationItemsState.Loaded).items.getOrNull(index - 1)
            val previousMessage = when (messageBelow) {
                is ConversationItem2.SingleMessage -> messageBelow.message
                is ConversationItem2.MessageGroup2 -> w_2.g0(messageBelow.messages) as Message
                else -> null
            }
            val isRead = message.isRead
            `$composer`.startReplaceableGroup(1625364793)
            val readChanged = `$composer`.changed(message) or `$composer`.changedInstance(messageActions)
            var readEffectValue = `$composer`.rememberedValue()
            // changedInstance compares messageActions by reference, so a new actions object with
            // equal contents still rebuilds the lambda.
            if (readChanged || readEffectValue === empty) {
                val markAsRead: suspend CoroutineScope.() -> Unit = {
                    messageActions.markAsRead(message)
                }
                readEffectValue = markAsRead
                `$composer`.updateRememberedValue(readEffectValue)
            }
            @Suppress("UNCHECKED_CAST")
            val readEffect = readEffectValue as suspend CoroutineScope.() -> Unit
            `$composer`.endReplaceableGroup()
            // The effect is keyed by isRead and the cached lambda. markAsRead therefore launches
            // on first composition and launches again whenever isRead flips or the lambda is
            // rebuilt because message or messageActions changed. Leaving composition cancels a
            // call that is still running.
            LaunchedEffect(isRead, readEffect, `$composer`, 0)
            val canSendMessages = chatPermissions.canSendMessages
            val isGroup = chatSettings.isGroup
            val isOutgoing = message.isOutgoing
            // Worked case: in a non-group chat, an outgoing message at index 0 gives true; an
            // incoming message, another index or any group chat gives false.
            val isOnlyStartConversationMessage = !isGroup && isOutgoing && index == 0
            // In a non-group chat only outgoing messages qualify, and only when no latest message
            // by the other side is known or that message is strictly older. For example, an
            // outgoing message at time 200 against the other side's 150 gives true, while against
            // 200 or 250 it gives false. In a group chat, outgoing messages and any message at
            // index 0 give true, and other incoming messages give false.
            val isFirstInStack =
                if (!isGroup) {
                    if (isOutgoing) {
                        val latest = latestMessageByOther
                        latest == null || latest.message.timestamp < message.timestamp
                    } else {
                        false
                    }
                } else if (!isOutgoing && index != 0) {
                    false
                } else {
                    true
                }
            // Unlike isOnlyStartConversationMessage this does not check the chat type, so in a
            // group chat an outgoing message at index 0 also shows the notice.
            val showPermissionNotice = isOutgoing && index == 0
            // The row counts as swiping while the absolute offset of the full-page swipe exceeds
            // 0.1 in either direction; reading the offset state during composition makes the row
            // recompose as the offset moves.
            val isSwiping = abs(fullPageSwipeableState.offset.value) > 0.1f
            `$composer`.startReplaceableGroup(1625598686)
            val holderChanged = `$composer`.changedInstance(conversationItemsStateHolder)
            var reactionValue = `$composer`.rememberedValue()
            // The reaction toggle is a bound reference to conversationItemsStateHolder, rebuilt
            // only when that holder instance changes; it is cast further down to a function taking
            // a Message and a String.
            if (holderChanged || reactionValue === empty) {
                reactionValue = conversationItemsStateHolder::toggleReaction
                `$composer`.updateRememberedValue(reactionValue)
            }
            val toggleReaction = reactionValue as KFunction<*>
            `$composer`.endReplaceableGroup()
            val sameSenderAsPrevious = previousMessage?.senderId == message.senderId
            val isUnifiedDirectMessage = isUnifiedDM
            `$composer`.startReplaceableGroup(1625399036)
            // getMessageComposerStateHolder is called only when the reply fires, so the reply goes
            // to whichever composer holder the provider returns at that moment.
            val replyChanged = `$composer`.changed(message) or `$composer`.changed(getMessageComposerStateHolder)
            var replyValue = `$composer`.rememberedValue()
            if (replyChanged || replyValue === empty) {
                replyValue = { getMessageComposerStateHolder().setReplyTo(message) }
                `$composer`.updateRememberedValue(replyValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onReply = replyValue as () -> Unit
            `$composer`.endReplaceableGroup()
            // Fields that need no wrapping are copied into locals and passed through unchanged;
            // because they are vals, they stay the same for this instance.
            val currentChatSettings = chatSettings
            val actions = messageActions
            val formatter = dateFormatter
            val contactStateHolder = getContactStateHolder
            val uploadProgressStateHolder = getUploadProgressStateHolder
            `$composer`.startReplaceableGroup(1625467063)
            // Each per-message callback from here on follows one pattern: it closes over message
            // and is rebuilt when either the message or the outer callback changes, so it always
            // reports the message currently shown in this row.
            val encryptedChanged = `$composer`.changed(onEncryptedMessageDisplayed) or `$composer`.changed(message)
            var encryptedValue = `$composer`.rememberedValue()
            if (encryptedChanged || encryptedValue === empty) {
                encryptedValue = { onEncryptedMessageDisplayed(message) }
                `$composer`.updateRememberedValue(encryptedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onEncryptedDisplayed = encryptedValue as () -> Unit
            `$composer`.endReplaceableGroup()
            `$composer`.startReplaceableGroup(1625470913)
            val mediaChanged = `$composer`.changed(onMediaClicked) or `$composer`.changed(message)
            var mediaValue = `$composer`.rememberedValue()
            if (mediaChanged || mediaValue === empty) {
                // Both parameters supplied by the media view are ignored; only the message is
                // forwarded to onMediaClicked.
                mediaValue = { _: Int, _: Any? -> onMediaClicked(message) }
                `$composer`.updateRememberedValue(mediaValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onMediaClick = mediaValue as (Int, Any?) -> Unit
            `$composer`.endReplaceableGroup()
            val onMediaStackClick = onMediaStackClicked
            `$composer`.startReplaceableGroup(1625494121)
            val fileChanged = `$composer`.changed(onFileClicked) or `$composer`.changed(message)
            var fileValue = `$composer`.rememberedValue()
            if (fileChanged || fileValue === empty) {
                fileValue = { onFileClicked(message) }
                `$composer`.updateRememberedValue(fileValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onFileClick = fileValue as () -> Unit
            `$composer`.endReplaceableGroup()
            val onUrlClick = onUrlClicked
            val onLocationClick = onLocationClicked
            `$composer`.startReplaceableGroup(1625502030)
            // The long-click lambda also captures first, so it is rebuilt when the item moves to
            // or from index 0. The two extra arguments pass through to onLongClick unchanged.
            val longClickChanged = `$composer`.changed(onLongClick) or `$composer`.changed(message) or `$composer`.changed(first)
            var longClickValue = `$composer`.rememberedValue()
            if (longClickChanged || longClickValue === empty) {
                longClickValue = { x: Any?, y: Any? -> onLongClick(message, first, x, y) }
                `$composer`.updateRememberedValue(longClickValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onMessageLongClick = longClickValue as (Any?, Any?) -> Unit
            `$composer`.endReplaceableGroup()
            val postProcessor = mentionsPostProcessor
            `$composer`.startReplaceableGroup(1625514037)
            val reactChanged = `$composer`.changed(message) or `$composer`.changed(getMessageComposerStateHolder)
            var reactValue = `$composer`.rememberedValue()
            // The emoji and the adding flag come from the caller and are forwarded, together with
            // this message, to react on the current composer holder.
            if (reactChanged || reactValue === empty) {
                reactValue = { emoji: String, isAdding: Boolean ->
                    getMessageComposerStateHolder().react(message, emoji, isAdding)
                }
                `$composer`.updateRememberedValue(reactValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onReact = reactValue as (String, Boolean) -> Unit
            `$composer`.endReplaceableGroup()
            // The swipe state and both offsets go to ConversationListMessage as received, without
            // caching.
            val swipeableState = fullPageSwipeableState
            val swipeOffset = fullPageSwipeOffset
            val reducedOffset = fullPageReducedOffset
            `$composer`.startReplaceableGroup(1625593325)
            val openContactChanged = `$composer`.changed(openContactInfo)
            var openContactValue = `$composer`.rememberedValue()
            if (openContactChanged || openContactValue === empty) {
                // From this row, openContactInfo is always called with null as its second
                // argument.
                openContactValue = { userId: String -> openContactInfo(userId, null) }
                `$composer`.updateRememberedValue(openContactValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onOpenContact = openContactValue as (String) -> Unit
            `$composer`.endReplaceableGroup()
            val currentWindowClass = windowClass
            val privacyEnabled = enabledPrivacy
            @Suppress("UNCHECKED_CAST")
            val onToggleReaction = toggleReaction as (Message, String) -> Unit
            `$composer`.startReplaceableGroup(1625606275)
            // The lookup lambda is rebuilt when the state delegate object changes, or when the
            // index counts as changed, taking into account the dirty flags worked out at the top
            // of invoke.
            val itemLookupChanged = `$composer`.changed(conversationItemsStateDelegate) or
                ((((`$dirty` and 0x70) xor 0x30) > 32 && `$composer`.changed(index)) || (`$dirty` and 0x30) == 32)
            var itemLookupValue = `$composer`.rememberedValue()
            if (itemLookupChanged || itemLookupValue === empty) {
                // The lambda reads conversationItemsStateDelegate.value when it is called rather
                // than during composition, so it sees the latest list. For index 5, offset 1 gives
                // item 6 and offset -1 gives item 4. It returns null past either end of the list
                // or when the state is not Loaded.
                itemLookupValue = { offset: Int ->
                    (conversationItemsStateDelegate.value as? ConversationItemsState.Loaded)?.items?.getOrNull(index + offset)
                }
                `$composer`.updateRememberedValue(itemLookupValue)
            }
            @Suppress("UNCHECKED_CAST")
            val itemAt = itemLookupValue as (Int) -> ConversationItem2?
            `$composer`.endReplaceableGroup()
            // Every callback passed here was cached above, so each keeps the same identity across
            // recompositions until one of its keys changes. The literal null fills an argument
            // this row never supplies.
            ConversationListMessage(
                message,
                isUnifiedDirectMessage,
                groupedMessages,
                thread,
                decorations,
                canSendMessages,
                onReply,
                messageGroup,
                currentChatSettings,
                actions,
                formatter,
                readers,
                contactStateHolder,
                uploadProgressStateHolder,
                onEncryptedDisplayed,
                onMediaClick,
                onMediaStackClick,
                onFileClick,
                onUrlClick,
                onLocationClick,
                onMessageLongClick,
                null,
                postProcessor,
                onReact,
                isOnlyStartConversationMessage,
                isFirstInStack,
                showPermissionNotice,
                first,
                isSwiping,
                swipeableState,
                swipeOffset,
                reducedOffset,
                onOpenContact,
                currentWindowClass,
                privacyEnabled,
                onToggleReaction,
                sameSenderAsPrevious,
                itemAt,
                `$composer`,
                0,
                0,
                384,
                24576,
                2097152,
                0,
            )
            `$composer`.endReplaceableGroup()
        } else {
            // Non-message items: date, protocol and unread separators, membership notices, typing
            // rows, and kinds that draw nothing.
            val isDateSeparator = item is ConversationItem2.DateSeparator
            val horizontalAlignment = Alignment.n
            val modifier = Modifier
            // A date separator is a column whose modifier is combined with the reply-line draw
            // lambda, and it holds the sticky date.
            if (isDateSeparator) {
                `$composer`.startReplaceableGroup(-1145589360)
                val verticalArrangement = Arrangement.c
                `$composer`.startReplaceableGroup(1625632418)
                // The draw lambda closes over the offset, the item, the colour and the density, so
                // it is rebuilt when any of the four changes.
                val drawChanged = `$composer`.changed(incomingReplyLineOffset) or `$composer`.changed(item) or
                    `$composer`.changed(replyLineColor) or `$composer`.changed(density)
                var drawValue = `$composer`.rememberedValue()
                if (drawChanged || drawValue === empty) {
                    val drawLine = { drawScope: DrawScope ->
                        drawScope.drawIncomingReplyLine(incomingReplyLineOffset, item, replyLineColor, density)
                    }
                    `$composer`.updateRememberedValue(drawLine)
                    drawValue = drawLine
                }
                @Suppress("UNCHECKED_CAST")
                val drawReplyLine = drawValue as (DrawScope) -> Unit
                `$composer`.endReplaceableGroup()
                val columnModifier = h_2.a(modifier, drawReplyLine)
                `$composer`.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, `$composer`, 54)
                `$composer`.startReplaceableGroup(-1323940314)
                val compositeKeyHash = b6_2.l(`$composer`)
                val localMap = `$composer`.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(columnModifier) as ComposableLambda
                if (`$composer`.applier !is Applier<*>) {
                    b6_2.p()
                }
                // On recomposition the existing layout node is reused; a new node is created only
                // while inserting. The measure policy and the current composition locals are then
                // written onto that node.
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written to the node only when inserting or when it
                // differs from the remembered value, so an unchanged hash is not reapplied on each
                // pass.
                if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                    `$composer`.updateRememberedValue(compositeKeyHash)
                    `$composer`.apply(compositeKeyHash, setCompositeKeyHash)
                }
                // The materializer applies columnModifier to the node before the children are
                // emitted.
                materializer.invoke(SkippableUpdater<ComposeUiNode>(`$composer`), `$composer`, 0)
                `$composer`.startReplaceableGroup(2058660585)
                val isSwiping = abs(fullPageSwipeableState.offset.value) > 0.1f
                // The cast matches the isDateSeparator check that chose this branch.
                val dateSeparator = item as ConversationItem2.DateSeparator
                val label = dateSeparator.label
                // A sticky date built from the timestamp is passed only while swiping; otherwise
                // ConversationStickyDate receives null.
                val swipeDate = if (isSwiping) DateConversions.toStickyDate(dateSeparator.timestamp) else null
                ConversationStickyDate(label, dateSeparator.detail, messageGroup, swipeDate, `$composer`, 0)
                `$composer`.endReplaceableGroup()
                // endNode closes the layout node, and the three ends after it close, in reverse
                // order, the node group, the measure-policy group and the date-separator branch
                // group.
                `$composer`.endNode()
                `$composer`.endReplaceableGroup()
                `$composer`.endReplaceableGroup()
                `$composer`.endReplaceableGroup()
            } else if (item is ConversationItem2.ProtocolSeparator) {
                `$composer`.startReplaceableGroup(-1143474633)
                val verticalArrangement = Arrangement.c
                `$composer`.startReplaceableGroup(1625689642)
                val drawChanged = `$composer`.changed(incomingReplyLineOffset) or `$composer`.changed(item) or
                    `$composer`.changed(replyLineColor) or `$composer`.changed(density)
                var drawValue = `$composer`.rememberedValue()
                if (drawChanged || drawValue === empty) {
                    drawValue = { drawScope: DrawScope ->
                        drawScope.drawIncomingReplyLine(incomingReplyLineOffset, item, replyLineColor, density)
                    }
                    `$composer`.updateRememberedValue(drawValue)
                }
                @Suppress("UNCHECKED_CAST")
                val drawReplyLine = drawValue as (DrawScope) -> Unit
                `$composer`.endReplaceableGroup()
                val columnModifier = h_2.a(modifier, drawReplyLine)
                `$composer`.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, `$composer`, 54)
                `$composer`.startReplaceableGroup(-1323940314)
                val compositeKeyHash = b6_2.l(`$composer`)
                val localMap = `$composer`.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(columnModifier) as ComposableLambda
                if (`$composer`.applier !is Applier<*>) {
                    b6_2.p()
                }
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                    `$composer`.updateRememberedValue(compositeKeyHash)
                    `$composer`.apply(compositeKeyHash, setCompositeKeyHash)
                }
                materializer.invoke(SkippableUpdater<ComposeUiNode>(`$composer`), `$composer`, 0)
                `$composer`.startReplaceableGroup(2058660585)
                ProtocolHeader(item.protocol, messageGroup, `$composer`, 0)
                `$composer`.endReplaceableGroup()
                `$composer`.endNode()
                `$composer`.endReplaceableGroup()
                `$composer`.endReplaceableGroup()
                `$composer`.endReplaceableGroup()
            } else if (item is ConversationItem2.UnreadSeparator) {
                `$composer`.startReplaceableGroup(-1141361859)
                // The unread separator emits no layout node of its own; UnreadDividerLine receives
                // the text together with the reply-line colour and offset.
                UnreadDividerLine(item.text, replyLineColor, incomingReplyLineOffset, `$composer`, 0)
                `$composer`.endReplaceableGroup()
            } else {
                // MessageItem rows become membership notices, drawn in a box with the same
                // reply-line drawing as the separators.
                val isMembershipItem = item is ConversationItem2.MessageItem
                val boxAlignment = Alignment.a
                if (isMembershipItem) {
                    `$composer`.startReplaceableGroup(-1140912886)
                    `$composer`.startReplaceableGroup(1625768637)
                    // The contact holder is remembered with no key, so it is fetched for the
                    // sender of the first MessageItem shown in this slot and reused on later
                    // recompositions.
                    var holderValue = `$composer`.rememberedValue()
                    if (holderValue === empty) {
                        holderValue = getContactStateHolder((item as ConversationItem2.MessageItem).message.senderId)
                        `$composer`.updateRememberedValue(holderValue)
                    }
                    val contactsStateHolder = holderValue as ContactsStateHolder
                    `$composer`.endReplaceableGroup()
                    val membershipItem = item as ConversationItem2.MessageItem
                    val membership = membershipItem.message.membership
                    // The notice is skipped only for an INVITED change when the bridge type
                    // differs from the one compared here. A null membership gives a null type,
                    // which is not INVITED, so the notice is shown.
                    if (membership?.type != MembershipChangeType.INVITED ||
                        chatSettings.bridgeType == BridgeType.BEEPER
                    ) {
                        val contact = H0_2.b(contactsStateHolder.contact, `$composer`, 0).value
                        // The name falls back from displayName to details.name, and to "Someone"
                        // only when details itself is null.
                        val senderName = contact.details?.displayName
                            ?: contact.details.let { details -> if (details != null) details.name else "Someone" }
                        // membershipNotice builds the text from the message and this name, and
                        // InformationNotice shows it inside the box.
                        val notice = membershipNotice(membershipItem.message, senderName)
                        `$composer`.startReplaceableGroup(1625798226)
                        val drawChanged = `$composer`.changed(incomingReplyLineOffset) or `$composer`.changed(item) or
                            `$composer`.changed(replyLineColor) or `$composer`.changed(density)
                        var drawValue = `$composer`.rememberedValue()
                        if (drawChanged || drawValue === empty) {
                            drawValue = { drawScope: DrawScope ->
                                drawScope.drawIncomingReplyLine(incomingReplyLineOffset, item, replyLineColor, density)
                            }
                            `$composer`.updateRememberedValue(drawValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val drawReplyLine = drawValue as (DrawScope) -> Unit
                        `$composer`.endReplaceableGroup()
                        val boxModifier = h_2.a(modifier, drawReplyLine)
                        `$composer`.startReplaceableGroup(733328855)
                        val measurePolicy = rememberBoxMeasurePolicy(boxAlignment, false, `$composer`, 0)
                        `$composer`.startReplaceableGroup(-1323940314)
                        val compositeKeyHash = b6_2.l(`$composer`)
                        val localMap = `$composer`.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = modifierMaterializerOf(boxModifier) as ComposableLambda
                        if (`$composer`.applier !is Applier<*>) {
                            b6_2.p()
                        }
                        `$composer`.startReusableNode()
                        if (`$composer`.inserting) {
                            `$composer`.createNode(factory)
                        } else {
                            `$composer`.useNode()
                        }
                        Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                            `$composer`.updateRememberedValue(compositeKeyHash)
                            `$composer`.apply(compositeKeyHash, setCompositeKeyHash)
                        }
                        materializer.invoke(SkippableUpdater<ComposeUiNode>(`$composer`), `$composer`, 0)
                        `$composer`.startReplaceableGroup(2058660585)
                        InformationNotice(notice, `$composer`, 0)
                        `$composer`.endReplaceableGroup()
                        `$composer`.endNode()
                        `$composer`.endReplaceableGroup()
                        `$composer`.endReplaceableGroup()
                    }
                    // Closes the membership branch group, which is opened even when the notice is
                    // skipped, so the skipped case leaves an empty group.
                    `$composer`.endReplaceableGroup()
                } else if (item is ConversationItem2.TypingUser) {
                    // A typing row draws the typing indicator content through ItemWithSender,
                    // using the sender id carried by the typing item rather than by a message.
                    `$composer`.startReplaceableGroup(-1139142724)
                    val currentChatSettings = chatSettings
                    val isUnifiedDirectMessage = isUnifiedDM
                    val senderId = item.senderId
                    val contactStateHolder = getContactStateHolder
                    val currentWindowClass = windowClass
                    `$composer`.startReplaceableGroup(1625844717)
                    val openContactChanged = `$composer`.changed(openContactInfo)
                    var openContactValue = `$composer`.rememberedValue()
                    // Rebuilt only when openContactInfo changes, since it captures nothing else;
                    // the avatar click passes null as the second argument.
                    if (openContactChanged || openContactValue === empty) {
                        openContactValue = { userId: String -> openContactInfo(userId, null) }
                        `$composer`.updateRememberedValue(openContactValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onAvatarClick = openContactValue as (String) -> Unit
                    `$composer`.endReplaceableGroup()
                    ItemWithSender(
                        false,
                        currentChatSettings,
                        isUnifiedDirectMessage,
                        null,
                        true,
                        true,
                        senderId,
                        contactStateHolder,
                        0L,
                        0L,
                        currentWindowClass,
                        onAvatarClick,
                        null,
                        `ComposableSingletons$LegacyConversationListKt`.typingIndicatorContent,
                        `$composer`,
                        224262,
                        3072,
                        4864,
                    )
                    `$composer`.endReplaceableGroup()
                } else if (item is ConversationItem2.TypingOverflow) {
                    // The overflow row is padded like a non-group message row, using the chat's
                    // group flag, with an extra 6 dp on top.
                    `$composer`.startReplaceableGroup(-1137419093)
                    val boxModifier = modifier
                        .padding(MessagePaddings.messagePadding(windowClass, false, chatSettings.isGroup, false))
                        .padding(top = 6.dp)
                    `$composer`.startReplaceableGroup(733328855)
                    val measurePolicy = rememberBoxMeasurePolicy(boxAlignment, false, `$composer`, 0)
                    `$composer`.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = b6_2.l(`$composer`)
                    val localMap = `$composer`.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(boxModifier) as ComposableLambda
                    if (`$composer`.applier !is Applier<*>) {
                        b6_2.p()
                    }
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(factory)
                    } else {
                        `$composer`.useNode()
                    }
                    Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                        `$composer`.updateRememberedValue(compositeKeyHash)
                        `$composer`.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    materializer.invoke(SkippableUpdater<ComposeUiNode>(`$composer`), `$composer`, 0)
                    `$composer`.startReplaceableGroup(2058660585)
                    val count = item.count
                    // Worked case: a count of 1 shows "+1 other is typing", a count of 3 shows "+3
                    // others are typing", and any other value, including 0, takes the plural form.
                    val typingText = if (count == 1) "+1 other is typing" else "+$count others are typing"
                    if (isTraceInProgress()) {
                        traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                    }
                    // Typography and the colour scheme are read from the MaterialTheme composition
                    // locals; each read sits between its own paired trace calls.
                    val typography = `$composer`.consume(LocalTypography) as Typography
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val style = TextStyles.compact(TextStyles.normalized(typography.o))
                    if (isTraceInProgress()) {
                        traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                    }
                    val colorScheme = `$composer`.consume(LocalColorScheme) as ColorScheme
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val color = colorScheme.s
                    val textModifier = SizeKt.y(modifier)
                    val spacing = 5.dp
                    // The text is limited to one line with soft wrap off and ends with an ellipsis
                    // when it does not fit.
                    Text(
                        typingText,
                        b_2.b(textModifier.padding(top = spacing), 0.dp, spacing, 1),
                        color,
                        TextUnit.Unspecified,
                        null,
                        null,
                        null,
                        TextUnit.Unspecified,
                        null,
                        null,
                        TextUnit.Unspecified,
                        TextOverflow.Ellipsis,
                        false,
                        1,
                        0,
                        null,
                        style,
                        `$composer`,
                        48,
                        3120,
                        55288,
                    )
                    `$composer`.endReplaceableGroup()
                    `$composer`.endNode()
                    `$composer`.endReplaceableGroup()
                    `$composer`.endReplaceableGroup()
                    `$composer`.endReplaceableGroup()
                } else if (item is ConversationItem2.DebugLine) {
                    // Debug lines, hidden items and any other kind open and close an empty group,
                    // so they render nothing while each kind keeps its own group in the slot
                    // table.
                    `$composer`.startReplaceableGroup(-1135830839)
                    `$composer`.endReplaceableGroup()
                } else if (item is ConversationItem2.HiddenItem) {
                    `$composer`.startReplaceableGroup(-1135659440)
                    `$composer`.endReplaceableGroup()
                } else {
                    `$composer`.startReplaceableGroup(-1135534541)
                    `$composer`.endReplaceableGroup()
                }
            }
        }
        // Closes the outer row group opened before the branch; it runs on every path except the
        // early skip.
        `$composer`.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
