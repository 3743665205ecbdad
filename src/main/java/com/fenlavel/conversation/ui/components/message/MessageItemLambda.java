/*
 * Holds the full argument set of ConversationListMessageKt.ConversationListMessage, so one
 * conversation row can be composed later from a two-argument function of a Composer and an
 * Integer. The constructor copies fifty-three values into final fields and drops its last int.
 * invoke ignores the value of the incoming Integer and derives flags from the constant 1. It then
 * passes the fifty-three fields in declaration order, followed by the composer and those flags. No
 * field is read anywhere else, so field order is the only contract between the two methods and the
 * callee.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;

import app.chats.ChatMetaInfo;
import app.html.spans.RoomMentionHighlighter;
import postprocessors.MentionsPostProcessor;
import com.fenlavel.ai.transcribe.Transcriber;
import com.fenlavel.chat.booper.core.work.WorkItem;
import com.fenlavel.conversation.model.MessageGroup;
import com.fenlavel.conversation.ui.ChatPermissions;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemDecoration;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter;
import com.fenlavel.ui.WindowClass;
import app.media.util.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MessageItemLambda implements kotlin.jvm.functions.Function2 {
    /**
     * First positional argument; its type is the concrete MessageItem subtype of ConversationItem,
     * so a plain ConversationItem cannot be stored.
     */
    public final ConversationItem.MessageItem itemsState;
    public final RoomMentionHighlighter messageContent;
    public final boolean isSelected;
    public final ReplyState onReply;
    public final ConversationItemDecoration actions;
    public final boolean isMine;
    /**
     * onRetry and onLongClick are the only two no-argument callbacks.
     */
    public final kotlin.jvm.functions.Function0 onRetry;
    public final MessageGroup group;
    public final ChatMetaInfo reactions;
    public final ChatPermissions uiState;
    public final MessageActions viewModel;
    public final TimeFormatter dragState;
    public final Receipts swipeState;
    /**
     * header, footer, attachment, transcriptContent and detailContent are the Function2 values;
     * all are forwarded as they are and none is invoked here.
     */
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function1 onMediaClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function2 footer;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final kotlin.jvm.functions.Function1 onExpand;
    public final kotlin.jvm.functions.Function1 onCollapse;
    public final kotlin.jvm.functions.Function1 onDelete;
    /**
     * menuContent and menuLayout are the only three-argument callbacks, so swapping these two
     * would still compile.
     */
    public final Function3 menuContent;
    public final kotlin.jvm.functions.Function1 onCopy;
    public final MentionsPostProcessor linkPreview;
    public final kotlin.jvm.functions.Function2 attachment;
    public final Function3 menuLayout;
    public final kotlin.jvm.functions.Function1 onEdit;
    /**
     * Seven adjacent booleans, showAvatar through isPinned, go to ConversationListMessage in this
     * exact order. Exchanging any two of them in either list compiles but changes behaviour
     * without warning.
     */
    public final boolean showAvatar;
    public final boolean showSender;
    public final boolean showTimestamp;
    public final boolean showReactions;
    public final boolean isEditable;
    public final boolean isDeleted;
    public final boolean isPinned;
    /**
     * Passed by reference, so ConversationListMessage sees the same SwipeableState instance the
     * caller holds.
     */
    public final SwipeableState swipeableState;
    /**
     * startColor and endColor are both primitive longs passed side by side, so the compiler cannot
     * catch a swap between them.
     */
    public final long startColor;
    public final long endColor;
    public final kotlin.jvm.functions.Function1 onSwipe;
    public final WindowClass theme;
    public final boolean isHighlighted;
    public final MessageListListener layoutInfo;
    /**
     * Unlike the two primitive longs above, this is a boxed Long, so it can carry null through to
     * ConversationListMessage.
     */
    public final Long timestamp;
    public final kotlin.jvm.functions.Function1 onVisible;
    public final WorkItem work;
    public final Transcriber transcriber;
    /**
     * isTranscribing, isExpanded, isLoading, isError and isSelectable are another run of
     * positional booleans spread among the last arguments, and each must keep its slot.
     */
    public final boolean isTranscribing;
    public final kotlin.jvm.functions.Function2 transcriptContent;
    public final boolean isExpanded;
    public final kotlin.jvm.functions.Function2 detailContent;
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isSelectable;
    /**
     * This is the last stored value and the last argument before the composer.
     */
    public final kotlin.jvm.functions.Function1 onSelectChange;

    /**
     * The trailing int is not stored. Every other argument is assigned to the field of the same
     * name, with no checks.
     */
    public MessageItemLambda(ConversationItem.MessageItem itemsState, RoomMentionHighlighter messageContent,
            boolean isSelected, ReplyState onReply, ConversationItemDecoration actions, boolean isMine,
            kotlin.jvm.functions.Function0 onRetry, MessageGroup group, ChatMetaInfo reactions, ChatPermissions uiState,
            MessageActions viewModel, TimeFormatter dragState, Receipts swipeState, kotlin.jvm.functions.Function2 header,
            kotlin.jvm.functions.Function1 onMediaClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function2 footer, kotlin.jvm.functions.Function1 onToggle,
            kotlin.jvm.functions.Function1 onExpand, kotlin.jvm.functions.Function1 onCollapse, kotlin.jvm.functions.Function1 onDelete, Function3 menuContent,
            kotlin.jvm.functions.Function1 onCopy, MentionsPostProcessor linkPreview, kotlin.jvm.functions.Function2 attachment, Function3 menuLayout,
            kotlin.jvm.functions.Function1 onEdit, boolean showAvatar, boolean showSender, boolean showTimestamp,
            boolean showReactions, boolean isEditable, boolean isDeleted, boolean isPinned,
            SwipeableState swipeableState, long startColor, long endColor, kotlin.jvm.functions.Function1 onSwipe, WindowClass theme,
            boolean isHighlighted, MessageListListener layoutInfo, Long timestamp, kotlin.jvm.functions.Function1 onVisible,
            WorkItem work, Transcriber transcriber, boolean isTranscribing, kotlin.jvm.functions.Function2 transcriptContent,
            boolean isExpanded, kotlin.jvm.functions.Function2 detailContent, boolean isLoading, boolean isError,
            boolean isSelectable, kotlin.jvm.functions.Function1 onSelectChange, int _idx) {
        // Assignments follow parameter order so that gaps are easy to spot. Every field is final,
        // so leaving one unassigned would not compile.
        this.itemsState = itemsState;
        this.messageContent = messageContent;
        this.isSelected = isSelected;
        this.onReply = onReply;
        this.actions = actions;
        this.isMine = isMine;
        this.onRetry = onRetry;
        this.group = group;
        this.reactions = reactions;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.dragState = dragState;
        this.swipeState = swipeState;
        this.header = header;
        this.onMediaClick = onMediaClick;
        this.onLongClick = onLongClick;
        this.footer = footer;
        this.onToggle = onToggle;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onDelete = onDelete;
        this.menuContent = menuContent;
        this.onCopy = onCopy;
        this.linkPreview = linkPreview;
        this.attachment = attachment;
        this.menuLayout = menuLayout;
        this.onEdit = onEdit;
        this.showAvatar = showAvatar;
        this.showSender = showSender;
        this.showTimestamp = showTimestamp;
        this.showReactions = showReactions;
        this.isEditable = isEditable;
        this.isDeleted = isDeleted;
        this.isPinned = isPinned;
        this.swipeableState = swipeableState;
        this.startColor = startColor;
        this.endColor = endColor;
        this.onSwipe = onSwipe;
        this.theme = theme;
        this.isHighlighted = isHighlighted;
        this.layoutInfo = layoutInfo;
        this.timestamp = timestamp;
        this.onVisible = onVisible;
        this.work = work;
        this.transcriber = transcriber;
        this.isTranscribing = isTranscribing;
        this.transcriptContent = transcriptContent;
        this.isExpanded = isExpanded;
        this.detailContent = detailContent;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isSelectable = isSelectable;
        this.onSelectChange = onSelectChange;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).getClass();
        // The caller's flags are not used; only the constant 1 goes through updateChangedFlags,
        // and only this one flag word follows the composer.
        int changedFlags = StringResources.updateChangedFlags(1);
        // Fifty-three stored values come first, then the composer, then the flags. Adding a
        // parameter to ConversationListMessage means adding a field, a constructor parameter, an
        // assignment and an argument here, all in the same position.
        ConversationListMessageKt.ConversationListMessage(this.itemsState, this.messageContent, this.isSelected,
                this.onReply, this.actions, this.isMine, this.onRetry, this.group, this.reactions, this.uiState,
                this.viewModel, this.dragState, this.swipeState, this.header, this.onMediaClick, this.onLongClick,
                this.footer, this.onToggle, this.onExpand, this.onCollapse, this.onDelete, this.menuContent,
                this.onCopy, this.linkPreview, this.attachment, this.menuLayout, this.onEdit, this.showAvatar,
                this.showSender, this.showTimestamp, this.showReactions, this.isEditable, this.isDeleted,
                this.isPinned, this.swipeableState, this.startColor, this.endColor, this.onSwipe, this.theme,
                this.isHighlighted, this.layoutInfo, this.timestamp, this.onVisible, this.work, this.transcriber,
                this.isTranscribing, this.transcriptContent, this.isExpanded, this.detailContent, this.isLoading,
                this.isError, this.isSelectable, this.onSelectChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
