/*
 * Holds every value one conversation list row needs and passes them to
 * ConversationListKt.ConversationListItems each time the list asks for the item at an index. The
 * lazy list calls invoke with its item scope, the row index, the Composer and the change mask.
 * invoke unboxes the last three from Object, then forwards all captured fields followed by those
 * four arguments. Nothing is computed here. The values are fixed at construction, so showing a
 * changed value needs a new instance. The MutableState fields and the callbacks are shared by
 * reference with every row this instance renders.
 */
package com.fenlavel.conversation.ui.components.message;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.chats.ChatMetaInfo;

import com.fenlavel.chat.booper.core.work.WorkItem;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.conversation.ui.MessageContextMenuData;
import com.fenlavel.conversation.ui.UnreadMessageUiOverride;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReadReceiptsState;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState;
import com.fenlavel.ui.WindowClass;

import kotlin.jvm.functions.Function0;
import io.ActionCallback2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

import postprocessors.MentionsPostProcessor;

import androidx.compose.ui.unit.Density;

/**
 * Implemented as a raw Function4, so each argument arrives as Object. A wrong argument type fails
 * with a ClassCastException inside invoke rather than at compile time.
 */
public final class ComposableContent implements Function4 {

    /**
     * The click callbacks are raw Function1, so the type of value they receive is set only by the
     * callee that invokes them.
     */
    public final Function1 onMessageClick;

    public final Function1 onMessageLongClick;

    public final Context context;

    public final TimeFormatter timeFormatter;

    public final UnreadMessageUiOverride unreadMessageUiOverride;

    public final boolean isGroupChat;

    public final boolean showSenderNames;

    public final boolean showReadReceipts;

    public final ConversationViewModel viewModel;

    public final TimelineState timelineState;

    public final boolean isSelectionMode;

    public final ConversationItemsStateHolder itemsStateHolder;

    /**
     * Row total captured when the instance was built. It is never re-read, so every row rendered
     * by this instance sees the same count.
     */
    public final int itemCount;

    /**
     * The State object itself is handed on, not its value, so the callee reads whatever value it
     * holds at composition time rather than the value it held at construction.
     */
    public final State highlightState;

    public final ReadReceiptsState readReceiptsState;

    /**
     * Boxed Integer, so it can carry null. It travels with firstUnreadItem, and both are forwarded
     * untouched, as are lastReadIndex and lastReadItem.
     */
    public final Integer firstUnreadIndex;

    public final ConversationItem.MessageItem firstUnreadItem;

    public final Integer lastReadIndex;

    public final ConversationItem.MessageItem lastReadItem;

    public final boolean hasMoreHistory;

    public final MessageActions messageActions;

    public final Function1 onReply;

    /**
     * The MutableState objects are captured here and in contextMenuState and scrollToBottomState,
     * not their values. A write made while composing one row is therefore visible to every other
     * row and to whoever created the state.
     */
    public final MutableState selectedMessagesState;

    public final ChatMetaInfo chatMetaInfo;

    public final Integer highlightedIndex;

    public final boolean isBridged;

    public final SwipeableState swipeableState;

    public final MessageContextMenuData contextMenuData;

    public final Function0 onLoadMore;

    public final Function3 reactionContent;

    public final Function1 onReaction;

    public final Function1 onOpenThread;

    public final Function1 onMediaClick;

    public final ChatMessageBubbleStyles bubbleStyles;

    public final Function1 onLinkClick;

    public final Function1 onAvatarClick;

    public final Function1 onRetry;

    public final Function1 onDelete;

    public final ActionCallback2 onPollVote;

    public final Function1 onShowReceipts;

    public final MentionsPostProcessor mentionsPostProcessor;

    /**
     * Colours are held as raw long values and forwarded unchanged. Nothing here converts or checks
     * them.
     */
    public final long outgoingBubbleColor;

    public final long incomingBubbleColor;

    public final Function2 onSwipe;

    public final WindowClass windowClass;

    public final WorkItem workItem;

    public final boolean isTyping;

    /**
     * This instant is frozen at construction, so all rows rendered through one instance receive
     * the same value until a new instance is built.
     */
    public final long currentTime;

    public final Density density;

    public final MutableState contextMenuState;

    public final boolean isReadOnly;

    public final MutableState scrollToBottomState;

    public final Function0 onDismissContextMenu;

    /**
     * Stores each argument by reference in its same-named field, without checks or copies. Null
     * inputs stay null until the callee uses them.
     */
    public ComposableContent(Function1 onMessageClick, Function1 onMessageLongClick, Context context, TimeFormatter timeFormatter, UnreadMessageUiOverride unreadMessageUiOverride, boolean isGroupChat, boolean showSenderNames, boolean showReadReceipts, boolean isCompact, ConversationViewModel viewModel, TimelineState timelineState, boolean isSelectionMode, ConversationItemsStateHolder itemsStateHolder, int itemCount, State highlightState, ReadReceiptsState readReceiptsState, Integer firstUnreadIndex, ConversationItem.MessageItem firstUnreadItem, Integer lastReadIndex, ConversationItem.MessageItem lastReadItem, boolean hasMoreHistory, MessageActions messageActions, Function1 onReply, MutableState selectedMessagesState, ChatMetaInfo chatMetaInfo, Integer highlightedIndex, boolean isBridged, SwipeableState swipeableState, MessageContextMenuData contextMenuData, Function0 onLoadMore, Function3 reactionContent, Function1 onReaction, Function1 onOpenThread, Function1 onMediaClick, ChatMessageBubbleStyles bubbleStyles, Function1 onLinkClick, Function1 onAvatarClick, Function1 onRetry, Function1 onDelete, ActionCallback2 onPollVote, Function1 onShowReceipts, MentionsPostProcessor mentionsPostProcessor, long outgoingBubbleColor, long incomingBubbleColor, Function2 onSwipe, WindowClass windowClass, WorkItem workItem, boolean isTyping, long currentTime, Density density, MutableState contextMenuState, boolean isReadOnly, MutableState scrollToBottomState, Function0 onDismissContextMenu) {
        this.onMessageClick = onMessageClick;
        this.onMessageLongClick = onMessageLongClick;
        this.context = context;
        this.timeFormatter = timeFormatter;
        this.unreadMessageUiOverride = unreadMessageUiOverride;
        this.isGroupChat = isGroupChat;
        this.showSenderNames = showSenderNames;
        this.showReadReceipts = showReadReceipts;
        this.viewModel = viewModel;
        this.timelineState = timelineState;
        this.isSelectionMode = isSelectionMode;
        this.itemsStateHolder = itemsStateHolder;
        this.itemCount = itemCount;
        this.highlightState = highlightState;
        this.readReceiptsState = readReceiptsState;
        this.firstUnreadIndex = firstUnreadIndex;
        this.firstUnreadItem = firstUnreadItem;
        this.lastReadIndex = lastReadIndex;
        this.lastReadItem = lastReadItem;
        this.hasMoreHistory = hasMoreHistory;
        this.messageActions = messageActions;
        this.onReply = onReply;
        this.selectedMessagesState = selectedMessagesState;
        this.chatMetaInfo = chatMetaInfo;
        this.highlightedIndex = highlightedIndex;
        this.isBridged = isBridged;
        this.swipeableState = swipeableState;
        this.contextMenuData = contextMenuData;
        this.onLoadMore = onLoadMore;
        this.reactionContent = reactionContent;
        this.onReaction = onReaction;
        this.onOpenThread = onOpenThread;
        this.onMediaClick = onMediaClick;
        this.bubbleStyles = bubbleStyles;
        this.onLinkClick = onLinkClick;
        this.onAvatarClick = onAvatarClick;
        this.onRetry = onRetry;
        this.onDelete = onDelete;
        this.onPollVote = onPollVote;
        this.onShowReceipts = onShowReceipts;
        this.mentionsPostProcessor = mentionsPostProcessor;
        this.outgoingBubbleColor = outgoingBubbleColor;
        this.incomingBubbleColor = incomingBubbleColor;
        this.onSwipe = onSwipe;
        this.windowClass = windowClass;
        this.workItem = workItem;
        this.isTyping = isTyping;
        this.currentTime = currentTime;
        this.density = density;
        this.contextMenuState = contextMenuState;
        this.isReadOnly = isReadOnly;
        this.scrollToBottomState = scrollToBottomState;
        this.onDismissContextMenu = onDismissContextMenu;
    }

    /**
     * Called by the lazy list for each row. scopeArg must be a LazyItemScope, composerArg a
     * Composer, and indexArg and changedArg any Number. A null index or mask throws a
     * NullPointerException when unboxed.
     */
    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        // Any Number is accepted and narrowed by intValue, so an index of 7 boxed as a Long
        // becomes int 7.
        int intValue = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The captured fields go first in declaration order and the four list arguments last. They
        // are matched to the callee by position, so adding a field means changing this call and
        // the callee's parameter list together. The callee's return value is passed back as is.
        return ConversationListKt.ConversationListItems(this.onMessageClick, this.onMessageLongClick, this.context, this.timeFormatter, this.unreadMessageUiOverride, this.isGroupChat, this.showSenderNames, this.showReadReceipts, this.viewModel, this.timelineState, this.isSelectionMode, this.itemsStateHolder, this.itemCount, this.highlightState, this.readReceiptsState, this.firstUnreadIndex, this.firstUnreadItem, this.lastReadIndex, this.lastReadItem, this.hasMoreHistory, this.messageActions, this.onReply, this.selectedMessagesState, this.chatMetaInfo, this.highlightedIndex, this.isBridged, this.swipeableState, this.contextMenuData, this.onLoadMore, this.reactionContent, this.onReaction, this.onOpenThread, this.onMediaClick, this.bubbleStyles, this.onLinkClick, this.onAvatarClick, this.onRetry, this.onDelete, this.onPollVote, this.onShowReceipts, this.mentionsPostProcessor, this.outgoingBubbleColor, this.incomingBubbleColor, this.onSwipe, this.windowClass, this.workItem, this.isTyping, this.currentTime, this.density, this.contextMenuState, this.isReadOnly, this.scrollToBottomState, this.onDismissContextMenu, lazyItemScope, intValue, composer, changed);
    }
}
