/*
 * Builds the scrolling message list for one conversation as a Function2 that is invoked with a
 * Composer and an integer of flags. invoke registers an effect object keyed on conversationId and
 * listState, then builds a modifier chain for horizontal swiping plus a positioning callback. It
 * then builds or reuses an item-content object keyed on most fields, and hands the modifier,
 * listState, padding, enabled and that object to androidx.compose.foundation.lazy.d_2.a. The
 * constructor fixes every input in a final field. The state objects scrollState, firstVisible,
 * lastVisible, visibleCount and pinned are shared with the caller by reference, through the
 * objects created here.
 */
package com.fenlavel.conversation.ui.components.message;

import android.content.Context;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;

import com.fenlavel.chat.booper.connect.ui.MultiDispatchLambda;
import com.fenlavel.chat.booper.core.work.WorkScheduler;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.conversation.ui.MessageContextMenuData;
import com.fenlavel.conversation.ui.UnreadMessageUiOverride;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReadReceiptsState;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimelineState;
import com.fenlavel.ui.WindowClass;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ConversationListContent implements kotlin.jvm.functions.Function2 {
    public final LazyListState listState;
    public final String conversationId;
    public final SwipeableState swipeState;
    /**
     * padding goes straight to the list call as its third argument; the item-content object does
     * not capture it, so it is not among the content keys.
     */
    public final androidx.compose.foundation.layout.s1_2 padding;
    public final boolean enabled;
    public final TimelineState timelineState;
    public final androidx.paging.compose.b_2 pagingItems;
    public final PaginationState paginationState;
    public final boolean showDividers;
    public final va.a_2 chatMetaInfo;
    public final ConversationItem.MessageItem firstItem;
    /**
     * anchorIndex and unreadCount are boxed Integers and may hold null; here they are only passed
     * to composer.O and forwarded, never unboxed.
     */
    public final Integer anchorIndex;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final int spacing;
    public final kotlin.jvm.functions.Function1 onRetry;
    public final Context context;
    public final TimeFormatter timeFormatter;
    public final UnreadMessageUiOverride unreadOverride;
    public final boolean showAvatars;
    public final boolean showTimestamps;
    public final boolean showReadReceipts;
    public final ConversationItemsStateHolder itemsStateHolder;
    public final int initialScrollIndex;
    public final androidx.compose.runtime.s3_2 snapshotState;
    public final ReadReceiptsState readReceiptsState;
    public final Integer unreadCount;
    public final ConversationItem.MessageItem lastItem;
    public final boolean isEditable;
    public final MessageActions messageActions;
    public final kotlin.jvm.functions.Function1 onMessageClick;
    public final ConversationViewModel viewModel;
    public final MessageContextMenuData contextMenuData;
    public final kotlin.jvm.functions.Function0 onScrollToBottom;
    public final Function3 content;
    public final kotlin.jvm.functions.Function1 onMediaClick;
    public final kotlin.jvm.functions.Function1 onLinkClick;
    public final kotlin.jvm.functions.Function1 onUserClick;
    public final ChatMessageBubbleStyles bubbleStyles;
    public final kotlin.jvm.functions.Function1 onQuoteClick;
    public final kotlin.jvm.functions.Function1 onPreviewUrlClick;
    public final kotlin.jvm.functions.Function1 onEditClick;
    public final kotlin.jvm.functions.Function1 onReactionClick;
    public final kotlin.jvm.functions.Function1 onActionEvent;
    public final kotlin.jvm.functions.Function1 onMessageLongClick;
    public final bb.a_2 mentionsPostProcessor;
    public final long dividerHeight;
    public final long bubbleMaxWidth;
    public final kotlin.jvm.functions.Function2 headerContent;
    public final WindowClass windowClass;
    public final WorkScheduler workScheduler;
    public final boolean isSelectionMode;
    public final long dividerColor;
    public final z2.c_2 density;
    public final boolean showDateHeaders;
    public final kotlin.jvm.functions.Function0 onVisibleChanged;
    public final boolean isCompactLayout;
    /**
     * Of these five shared state objects, scrollState and firstVisible reach only the onPositioned
     * object, while lastVisible, visibleCount and pinned reach only the item-content object.
     */
    public final androidx.compose.runtime.j1_2 scrollState;
    public final androidx.compose.runtime.l1_2 firstVisible;
    public final androidx.compose.runtime.l1_2 lastVisible;
    public final androidx.compose.runtime.l1_2 visibleCount;
    public final androidx.compose.runtime.l1_2 pinned;

    /**
     * Each pass through the first branch calls composer.B() four times in a fixed order: effect,
     * thresholds, onPositioned, then item content. Each result is either reused or replaced
     * through composer.t right after it is read. Unit.INSTANCE is returned from both branches.
     */
    @Override
    public final Object invoke(final Object o, final Object o1) {
        // o must be a Composer and o1 a non-null Integer; anything else throws ClassCastException,
        // and a null o1 throws NullPointerException on unboxing.
        final Composer composer = (Composer) o;
        final int n = (Integer) o1;
        // The second argument is false only when the low two bits of n equal 2: n = 2 gives false,
        // while n = 3 gives 3 != 2, which is true. Only this branch builds the list.
        if (composer.s(n & 0x1, (n & 0x3) != 0x2)) {
            final String conversationId = this.conversationId;
            final boolean idChanged = composer.O(conversationId);
            final LazyListState listState = this.listState;
            // Using | rather than || makes composer.O run for listState even when the
            // conversationId check has already returned true.
            final boolean effectKeysChanged = idChanged | composer.O(listState);
            Object effect = composer.B();
            final Object empty = Composer.a_2.a;
            // The effect object is rebuilt when either key check returns true or composer.B()
            // returns the empty marker, as on the first pass; otherwise the earlier instance is
            // kept.
            if (effectKeysChanged || effect == empty) {
                effect = new ConversationListKt$ConversationList$11$2$1$1(
                        conversationId, listState, null);
                composer.t(effect);
            }
            // The effect object reaches p0_2.d together with listState on every pass, whether it
            // was just built or reused.
            androidx.compose.runtime.p0_2.d(composer, (kotlin.jvm.functions.Function2) effect, listState);
            final Modifier tagged = androidx.compose.ui.platform.u1_2.a(Modifier.a_2.c, "message_list");
            // The anchors are recomputed on every pass because they are not stored through
            // composer.t. The input is the value composer.Q returns for CompositionLocalsKt.h,
            // cast to z2.c_2, and not the density field.
            final Map<Float, Integer> anchors = ConversationListKt.createSwipeAnchors(
                    (z2.c_2) composer.Q(CompositionLocalsKt.h));
            final Orientation horizontal = Orientation.Horizontal;
            Object thresholds = composer.B();
            // The thresholds object has no keys. It is created only when composer.B() returns the
            // empty marker and is kept unchanged after that.
            if (thresholds == empty) {
                thresholds = new androidx.compose.foundation.lazy.grid.q0_2(14, (byte) 0);
                composer.t(thresholds);
            }
            final kotlin.jvm.functions.Function2 swipeThresholds = (kotlin.jvm.functions.Function2) thresholds;
            final SwipeableState swipeState = this.swipeState;
            // The chain is applied from the inside out. y3.d gets the tagged modifier, swipeState,
            // anchors, horizontal orientation, thresholds and 440. Its result goes to ag.m_2.M
            // with 0.0f and 7, and that result goes to SizeKt.c with 1.0f.
            final Modifier swipeModifier = SizeKt.c(
                    ag.m_2.M(
                            androidx.compose.material.y3.d(tagged, swipeState, anchors, horizontal, swipeThresholds, 440),
                            0.0f, 7),
                    1.0f);
            Object onPositioned = composer.B();
            if (onPositioned == empty) {
                // The object is created once with no keys, so it keeps the scrollState and
                // firstVisible of the instance that ran the first pass; later instances carrying
                // other values do not reach it.
                onPositioned = new MultiDispatchLambda(scrollState, 6, firstVisible, false);
                composer.t(onPositioned);
            }
            // The onPositioned object is added outermost, around the size and swipe modifiers, and
            // listModifier is the value the list receives.
            final Modifier listModifier = androidx.compose.ui.layout.z0_2.a(swipeModifier, (kotlin.jvm.functions.Function1) onPositioned);
            // Every captured value is a key of the remembered list content.
            boolean itemsChanged = composer.O(timelineState);
            itemsChanged |= composer.D(pagingItems);
            itemsChanged |= composer.e(paginationState.ordinal());
            itemsChanged |= composer.c(showDividers);
            itemsChanged |= composer.D(chatMetaInfo);
            itemsChanged |= composer.O(firstItem);
            itemsChanged |= composer.O(anchorIndex);
            itemsChanged |= composer.O(onItemClick);
            itemsChanged |= composer.e(spacing);
            itemsChanged |= composer.O(onRetry);
            itemsChanged |= composer.D(context);
            itemsChanged |= composer.D(timeFormatter);
            itemsChanged |= composer.O(unreadOverride);
            itemsChanged |= composer.c(showAvatars);
            itemsChanged |= composer.c(showTimestamps);
            itemsChanged |= composer.c(showReadReceipts);
            itemsChanged |= composer.D(itemsStateHolder);
            itemsChanged |= composer.e(initialScrollIndex);
            itemsChanged |= composer.O(snapshotState);
            itemsChanged |= composer.O(readReceiptsState);
            itemsChanged |= composer.O(unreadCount);
            itemsChanged |= composer.O(lastItem);
            itemsChanged |= composer.c(isEditable);
            itemsChanged |= composer.D(messageActions);
            itemsChanged |= composer.O(onMessageClick);
            // swipeState is the local read above, so it holds the same value as the field. The
            // bitwise | still evaluates both calls on this line.
            itemsChanged |= composer.D(viewModel) | composer.O(swipeState);
            itemsChanged |= composer.O(contextMenuData);
            itemsChanged |= composer.O(onScrollToBottom);
            itemsChanged |= composer.O(content);
            itemsChanged |= composer.O(onMediaClick);
            itemsChanged |= composer.O(onLinkClick);
            itemsChanged |= composer.O(onUserClick);
            itemsChanged |= composer.O(bubbleStyles);
            itemsChanged |= composer.O(onQuoteClick);
            itemsChanged |= composer.O(onPreviewUrlClick);
            itemsChanged |= composer.O(onEditClick);
            itemsChanged |= composer.O(onReactionClick);
            itemsChanged |= composer.O(onActionEvent);
            itemsChanged |= composer.O(onMessageLongClick);
            itemsChanged |= composer.D(mentionsPostProcessor);
            itemsChanged |= composer.f(dividerHeight);
            itemsChanged |= composer.f(bubbleMaxWidth);
            // The operands are swapped here, but the result is the same: | evaluates both sides,
            // so an earlier true never skips a later check.
            itemsChanged = composer.O(headerContent) | itemsChanged;
            itemsChanged |= composer.O(windowClass);
            itemsChanged |= composer.D(workScheduler);
            itemsChanged |= composer.c(isSelectionMode);
            itemsChanged |= composer.f(dividerColor);
            itemsChanged |= composer.O(density);
            itemsChanged |= composer.c(showDateHeaders);
            itemsChanged |= composer.O(onVisibleChanged);
            itemsChanged |= composer.c(isCompactLayout);
            // lastVisible, visibleCount and pinned are passed below but have no check above, so
            // changing only one of them keeps the earlier content object.
            Object itemsContent = composer.B();
            if (itemsChanged || itemsContent == empty) {
                // The arguments are positional and do not follow the key order. isCompactLayout
                // and viewModel come early, swipeState is the local, and lastVisible, visibleCount
                // and pinned sit among the other arguments. Any edit must keep this sequence
                // matched to the constructor being called.
                itemsContent = new ConversationListKt$ConversationList$11$2$2$1(
                        this.timelineState, this.pagingItems, this.paginationState, this.showDividers,
                        this.chatMetaInfo, this.firstItem, this.anchorIndex, this.onItemClick, this.spacing,
                        this.onRetry, this.context, this.timeFormatter, this.unreadOverride, this.showAvatars,
                        this.showTimestamps, this.isCompactLayout, this.viewModel, this.showReadReceipts,
                        this.itemsStateHolder, this.initialScrollIndex, this.snapshotState, this.readReceiptsState,
                        this.unreadCount, this.lastItem, this.isEditable, this.messageActions, this.onMessageClick,
                        this.lastVisible, swipeState, this.contextMenuData, this.onScrollToBottom, this.content,
                        this.onMediaClick, this.onLinkClick, this.onUserClick, this.bubbleStyles, this.onQuoteClick,
                        this.onPreviewUrlClick, this.onEditClick, this.onReactionClick, this.onActionEvent,
                        this.onMessageLongClick, this.mentionsPostProcessor, this.dividerHeight, this.bubbleMaxWidth,
                        this.headerContent, this.windowClass, this.workScheduler, this.isSelectionMode,
                        this.dividerColor, this.density, this.visibleCount, this.showDateHeaders, this.pinned,
                        this.onVisibleChanged
                );
                composer.t(itemsContent);
            }
            // listModifier, listState, padding and enabled come from the steps and fields above,
            // itemsContent is the Function1 argument, and the remaining constants are passed
            // unchanged.
            androidx.compose.foundation.lazy.d_2.a(listModifier, listState, padding, true, null, null, null, enabled,
                    null, (kotlin.jvm.functions.Function1) itemsContent, composer, 3072, 368);
        } else {
            // This branch is taken when composer.s returns false. The effect, modifiers and item
            // content are neither read nor replaced on this pass.
            composer.H();
        }
        return Unit.INSTANCE;
    }

    /**
     * Every argument is stored unchanged, with no null or range checks. Many neighbouring
     * parameters share the type Function1, so swapping two of them compiles without error.
     */
    public ConversationListContent(final LazyListState listState, final String conversationId, final SwipeableState swipeState, final androidx.compose.foundation.layout.s1_2 padding, final boolean enabled, final TimelineState timelineState, final androidx.paging.compose.b_2 pagingItems, final PaginationState paginationState, final boolean showDividers, final va.a_2 chatMetaInfo, final ConversationItem.MessageItem firstItem, final Integer anchorIndex, final kotlin.jvm.functions.Function1 onItemClick, final int spacing, final kotlin.jvm.functions.Function1 onRetry, final Context context, final TimeFormatter timeFormatter, final UnreadMessageUiOverride unreadOverride, final boolean showAvatars, final boolean showTimestamps, final boolean showReadReceipts, final ConversationItemsStateHolder itemsStateHolder, final int initialScrollIndex, final androidx.compose.runtime.s3_2 snapshotState, final ReadReceiptsState readReceiptsState, final Integer unreadCount, final ConversationItem.MessageItem lastItem, final boolean isEditable, final MessageActions messageActions, final kotlin.jvm.functions.Function1 onMessageClick, final ConversationViewModel viewModel, final MessageContextMenuData contextMenuData, final kotlin.jvm.functions.Function0 onScrollToBottom, final Function3 content, final kotlin.jvm.functions.Function1 onMediaClick, final kotlin.jvm.functions.Function1 onLinkClick, final kotlin.jvm.functions.Function1 onUserClick, final ChatMessageBubbleStyles bubbleStyles, final kotlin.jvm.functions.Function1 onQuoteClick, final kotlin.jvm.functions.Function1 onPreviewUrlClick, final kotlin.jvm.functions.Function1 onEditClick, final kotlin.jvm.functions.Function1 onReactionClick, final kotlin.jvm.functions.Function1 onActionEvent, final kotlin.jvm.functions.Function1 onMessageLongClick, final bb.a_2 mentionsPostProcessor, final long dividerHeight, final long bubbleMaxWidth, final kotlin.jvm.functions.Function2 headerContent, final WindowClass windowClass, final WorkScheduler workScheduler, final boolean isSelectionMode, final long dividerColor, final z2.c_2 density, final boolean showDateHeaders, final kotlin.jvm.functions.Function0 onVisibleChanged, final boolean isCompactLayout, final androidx.compose.runtime.j1_2 scrollState, final androidx.compose.runtime.l1_2 firstVisible, final androidx.compose.runtime.l1_2 lastVisible, final androidx.compose.runtime.l1_2 visibleCount, final androidx.compose.runtime.l1_2 pinned) {
        this.listState = listState;
        this.conversationId = conversationId;
        this.swipeState = swipeState;
        this.padding = padding;
        this.enabled = enabled;
        this.timelineState = timelineState;
        this.pagingItems = pagingItems;
        this.paginationState = paginationState;
        this.showDividers = showDividers;
        this.chatMetaInfo = chatMetaInfo;
        this.firstItem = firstItem;
        this.anchorIndex = anchorIndex;
        this.onItemClick = onItemClick;
        this.spacing = spacing;
        this.onRetry = onRetry;
        this.context = context;
        this.timeFormatter = timeFormatter;
        this.unreadOverride = unreadOverride;
        this.showAvatars = showAvatars;
        this.showTimestamps = showTimestamps;
        this.showReadReceipts = showReadReceipts;
        this.itemsStateHolder = itemsStateHolder;
        this.initialScrollIndex = initialScrollIndex;
        this.snapshotState = snapshotState;
        this.readReceiptsState = readReceiptsState;
        this.unreadCount = unreadCount;
        this.lastItem = lastItem;
        this.isEditable = isEditable;
        this.messageActions = messageActions;
        this.onMessageClick = onMessageClick;
        this.viewModel = viewModel;
        this.contextMenuData = contextMenuData;
        this.onScrollToBottom = onScrollToBottom;
        this.content = content;
        this.onMediaClick = onMediaClick;
        this.onLinkClick = onLinkClick;
        this.onUserClick = onUserClick;
        this.bubbleStyles = bubbleStyles;
        this.onQuoteClick = onQuoteClick;
        this.onPreviewUrlClick = onPreviewUrlClick;
        this.onEditClick = onEditClick;
        this.onReactionClick = onReactionClick;
        this.onActionEvent = onActionEvent;
        this.onMessageLongClick = onMessageLongClick;
        this.mentionsPostProcessor = mentionsPostProcessor;
        this.dividerHeight = dividerHeight;
        this.bubbleMaxWidth = bubbleMaxWidth;
        this.headerContent = headerContent;
        this.windowClass = windowClass;
        this.workScheduler = workScheduler;
        this.isSelectionMode = isSelectionMode;
        this.dividerColor = dividerColor;
        this.density = density;
        this.showDateHeaders = showDateHeaders;
        this.onVisibleChanged = onVisibleChanged;
        this.isCompactLayout = isCompactLayout;
        this.scrollState = scrollState;
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
        this.visibleCount = visibleCount;
        this.pinned = pinned;
    }
}
