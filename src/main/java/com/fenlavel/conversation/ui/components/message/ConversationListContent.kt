/*
 * Turns the current conversation state into the contents of a lazy list. The returned lambda adds,
 * in order, an optional placeholder row, one row per conversation item and an optional loading
 * row; for an error state it adds nothing. Whether the two optional rows appear depends on the
 * pagination state and on whether the loaded state is empty or partial. Row keys and row contents
 * come from two separate lambda objects that share the same peek function, and the content lambda
 * also receives every other parameter. peekMessage is the shared index walk that finds message
 * rows; here it locates the bottom-most non-echo message.
 */
package com.fenlavel.conversation.ui.components.message

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.components.content.util.processors.MentionsPostProcessor
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.fsv.LightboxMessage
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem.DividerItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem.FullMessageItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem.MessageItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.DateFormatterProvider
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReceiptsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadProgressState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.PickedLocation
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.ui.WindowClass
import kotlin.math.abs
import kotlin.math.sign
import s0.c_2
import androidx.compose.ui.unit.Dp
import settings.ChatSettings

/**
 * Nothing is added to any list while this function runs; rows appear only when a LazyListScope
 * invokes the returned lambda. Plain values such as itemCount and snapshotItemCount stay fixed at
 * what was passed here, so a new count needs a new call.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("LongMethod")
fun conversationListContent(
    conversationItemsState: ConversationItemsState,
    networkBackPaginationState: PaginationState,
    pagingItems: LazyPagingItems<ConversationItem>?,
    bottomMessageInMemory: Boolean,
    chatSettings: ChatSettings,
    nonEchoBottomMessage: MessageItem?,
    nonEchoBottomMessageIndex: Int?,
    peek: (Int) -> ConversationItem?,
    itemCount: Int,
    getItem: (Int) -> ConversationItem?,
    context: Context,
    dateFormatterProvider: DateFormatterProvider,
    showPagingDebugInfo: Boolean,
    conversationItemsStateHolder: ConversationItemsStateHolder,
    snapshotItemCount: Int,
    receiptsState: ReceiptsState,
    bottomMessageIndex: Int?,
    bottomMessage: MessageItem?,
    messageActions: MessageActions,
    chatPermissions: ChatPermissions,
    enabledPrivacy: MutableState<Boolean>,
    fullPageSwipeableState: SwipeableState<Int>,
    isUnifiedDM: Boolean,
    getMessageComposerStateHolder: () -> MessageComposerStateHolder,
    getContactStateHolder: (String) -> ContactsStateHolder,
    getUploadProgressStateHolder: (String) -> UploadProgressState,
    onEncryptedMessageDisplayed: (Message) -> Unit,
    onMediaClicked: (LightboxMessage) -> Unit,
    onMediaStackClicked: (List<Message>) -> Unit,
    onFileClicked: (Message) -> Unit,
    onUrlClicked: (String) -> Boolean,
    onLocationClicked: (PickedLocation) -> Unit,
    onLongClick: (BubbleCoordinates, Dp, Message, Boolean) -> Unit,
    mentionsPostProcessor: () -> MentionsPostProcessor,
    fullPageSwipeOffset: Long,
    fullPageReducedOffset: Long,
    openContactInfo: (String, Boolean) -> Unit,
    windowClass: WindowClass,
    incomingReplyLineOffset: Long,
    density: c_2,
    allowJumpToDate: Boolean,
    jumpToDateMenu: MutableState<JumpToDateMenuState?>,
): LazyListScope.() -> Unit {
    return {
        // ErrorState adds no rows at all, so the list stays blank; only LoadedState produces
        // content.
        when (conversationItemsState) {
            is ConversationItemsState.ErrorState -> {
            }

            is ConversationItemsState.LoadedState -> {
                // Both flags are assigned exactly once in the inner when, by whichever loaded
                // subtype matches.
                val shouldDisplayAreaForLoadingIndicator: Boolean
                val shouldDisplayImmediateAreaForNewMessages: Boolean
                when (conversationItemsState) {
                    is ConversationItemsState.EmptyState -> {
                        // For an empty state, the loading row appears when back pagination is
                        // running, or when pagingItems, its snapshot list and that list's d value
                        // are all present and d is above zero. Any null in that chain gives false.
                        shouldDisplayAreaForLoadingIndicator =
                            networkBackPaginationState == PaginationState.Paginating ||
                                pagingItems?.itemSnapshotList?.d?.let { it > 0 } ?: false

                        // An empty state shows the placeholder row only when the bottom message is
                        // not in memory.
                        shouldDisplayImmediateAreaForNewMessages =
                            !bottomMessageInMemory
                    }

                    is ConversationItemsState.PartialState -> {
                        shouldDisplayAreaForLoadingIndicator =
                            networkBackPaginationState == PaginationState.Paginating ||
                                conversationItemsState.expectedItemCount <= conversationItemsState.items.size

                        // A partial state shows the placeholder whenever it reports newer items; a
                        // newerItemCount of 0 hides it.
                        shouldDisplayImmediateAreaForNewMessages =
                            conversationItemsState.newerItemCount > 0
                    }
                }

                // This row is added before the items call, so it becomes the first row, because
                // LazyListScope lays rows out in the order they are added.
                if (shouldDisplayImmediateAreaForNewMessages) {
                    item(
                        content = ComposableSingletons.ConversationListKt.placeholderItemLambda
                    )
                }

                // Index of the bottom-most message that is not an echo; null when the chat settings turn it off
                val nonEchoMessageIndex: Int? = if (!chatSettings.hideReadReceipts) {
                    run {
                        val nonEchoMessage = nonEchoBottomMessage
                        val message = nonEchoMessage?.message
                        when {
                            // Used when no bottom message was supplied, it has no message, or it
                            // is itself an echo. Search onward from index 0 for the first
                            // FullMessageItem that is not an echo; this gives up after about 51
                            // items. With empty items the search starts at 0.
                            nonEchoMessage == null || message == null || message.isEcho -> {
                                // The search starts one before 0 because peekMessage advances the
                                // index before its first peek, so the first item checked is at
                                // index 0.
                                val lastIndex = -1
                                // Only the index is kept. It is null when peek returns null first
                                // or when no non-echo FullMessageItem turns up within the check
                                // limit. Example: if items 0 and 1 are echoes and item 2 is not,
                                // the result is 2.
                                peekMessage(lastIndex, 1, peek, maxChecks = 50) { messageItem ->
                                    (messageItem as? FullMessageItem)?.message?.isEcho == false
                                }.second
                            }

                            else -> nonEchoBottomMessageIndex
                        }
                    }
                } else null
                // Adds one row per index below itemCount. The key lambda reads items only through
                // peek, while the content lambda gets getItem as well. The content lambda receives
                // both the computed nonEchoMessageIndex, which may be null because of the
                // settings, and the raw nonEchoBottomMessageIndex.
                items(
                    count = itemCount,
                    key = ConversationItemKeyLambda(
                        peek = peek
                    ),
                    itemContent = ConversationItemContentLambda(
                        getItem = getItem,
                        peek = peek,
                        context = context,
                        dateFormatterProvider = dateFormatterProvider,
                        showPagingDebugInfo = showPagingDebugInfo,
                        conversationItemsState = conversationItemsState,
                        conversationItemsStateHolder = conversationItemsStateHolder,
                        snapshotItemCount = snapshotItemCount,
                        receiptsState = receiptsState,
                        bottomMessageIndex = bottomMessageIndex,
                        bottomMessage = bottomMessage,
                        nonEchoBottomMessageIndex = nonEchoBottomMessageIndex,
                        nonEchoBottomMessage = nonEchoBottomMessage,
                        messageActions = messageActions,
                        chatPermissions = chatPermissions,
                        enabledPrivacy = enabledPrivacy,
                        chatSettings = chatSettings,
                        nonEchoMessageIndex = nonEchoMessageIndex,
                        bottomMessageInMemory = bottomMessageInMemory,
                        fullPageSwipeableState = fullPageSwipeableState,
                        isUnifiedDM = isUnifiedDM,
                        getMessageComposerStateHolder = getMessageComposerStateHolder,
                        getContactStateHolder = getContactStateHolder,
                        getUploadProgressStateHolder = getUploadProgressStateHolder,
                        onEncryptedMessageDisplayed = onEncryptedMessageDisplayed,
                        onMediaClicked = onMediaClicked,
                        onMediaStackClicked = onMediaStackClicked,
                        onFileClicked = onFileClicked,
                        onUrlClicked = onUrlClicked,
                        onLocationClicked = onLocationClicked,
                        onLongClick = onLongClick,
                        mentionsPostProcessor = mentionsPostProcessor,
                        fullPageSwipeOffset = fullPageSwipeOffset,
                        fullPageReducedOffset = fullPageReducedOffset,
                        openContactInfo = openContactInfo,
                        windowClass = windowClass,
                        incomingReplyLineOffset = incomingReplyLineOffset,
                        density = density,
                        allowJumpToDate = allowJumpToDate,
                        jumpToDateMenu = jumpToDateMenu
                    ),
                )

                // This row is added last, so the loading row sits after every item row.
                if (shouldDisplayAreaForLoadingIndicator) {
                    item(
                        content = ComposableSingletons.ConversationListKt.loadingItemLambda
                    )
                }
            }
        }
    }
}

// Walks from startIndex in the direction of offset and returns the |offset|-th message item
// (dividers skipped) that matches predicate, giving up when peek runs out or after maxChecks more items.
internal inline fun peekMessage(
    startIndex: Int,
    offset: Int,
    peek: (Int) -> ConversationItem?,
    maxChecks: Int = Int.MAX_VALUE,
    predicate: (MessageItem) -> Boolean = { true }
): Pair<MessageItem?, Int?> {
    // The index moves before each peek, so the item at startIndex itself is never examined.
    var index = startIndex
    // remaining counts the matching message items still needed; only items that pass every check
    // lower it.
    var remaining = abs(offset)
    // step is +1 or -1, so the walk goes toward higher or lower indices one item at a time.
    val step = offset.sign
    var checks = 0
    while (true) {
        index += step
        // A null from peek ends the search at once, with both parts of the pair null.
        val newMessage = peek(index) ?: return Pair(null, null)
        // DividerItem rows are excluded. Because of &&, the decrement runs only after the type and
        // predicate checks pass. Example: with offset 2 from index 3, a divider at 4 and matching
        // messages at 5 and 6, index 5 leaves remaining at 1 and index 6 returns the item at 6
        // paired with 6.
        if (newMessage is MessageItem && newMessage !is DividerItem && predicate(newMessage) && --remaining == 0) {
            return Pair(newMessage, index)
        }
        // The limit is tested only after an item fails to finish the search, so maxChecks = n
        // allows n + 1 items. With the default Int.MAX_VALUE, the walk ends only when peek returns
        // null or enough matches are found.
        if (checks == maxChecks) {
            return Pair(null, null)
        }
        checks++
    }
}
