/*
 * Stores 34 values for a message row and replays MessageRow with them, adding the Composer that
 * invoke receives. invoke builds two flags words through updateChangedFlags, one from the constant
 * 1 and one from the stored indent, and passes changedFlags and defaultFlags untouched as the
 * third and fourth words. No field is changed after construction, so every invoke passes the same
 * stored values.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemDecoration;
import com.fenlavel.database.persistent.messages.LinkPreviewEntity;
import com.fenlavel.database.persistent.messages.MessageEntity2;

import app.chats.ChatMetaInfo;
import kotlinx.collections.immutable.ImmutableList;
import shapes.BubbleShape;
import app.media.util.StringResources;

import kotlin.Unit;

public final class MessageRowComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    /**
     * primaryStyle and secondaryStyle are both ImmutableList and fill the second and third
     * positions, so their order matters.
     */
    public final ImmutableList primaryStyle;
    public final ImmutableList secondaryStyle;
    public final Modifier modifier;
    /**
     * The booleans between modifier and actionHandler, and those further on, are told apart only
     * by position. Reordering constructor parameters without reordering the call would silently
     * mix them up, because they all share one type.
     */
    public final boolean isSelected;
    public final boolean isEditing;
    public final ChatMetaInfo actionHandler;
    public final ConversationItemDecoration itemState;
    public final boolean showAvatar;
    public final boolean showTimestamp;
    public final boolean isDisabled;
    public final kotlin.jvm.functions.Function0 onSwipe;
    public final boolean isSwipeable;
    /**
     * The three BubbleShape values are likewise told apart only by position, in the order enter,
     * exit, size.
     */
    public final BubbleShape enterTransition;
    public final BubbleShape exitTransition;
    public final BubbleShape sizeTransition;
    public final LinkPreviewEntity messageStatus;
    public final boolean isPinned;
    /**
     * headerContent and bodyContent are ComposableLambdaImpl while footerContent is a plain
     * Function2; all three reach MessageRow unchanged and are never invoked here.
     */
    public final ComposableLambdaImpl headerContent;
    public final kotlin.jvm.functions.Function2 footerContent;
    /**
     * The four Function1 callbacks (avatar, name, react, menu) share a type and are bound by
     * position.
     */
    public final kotlin.jvm.functions.Function1 onAvatarClick;
    public final kotlin.jvm.functions.Function1 onNameClick;
    public final kotlin.jvm.functions.Function1 onReactClick;
    public final kotlin.jvm.functions.Function1 onMenuClick;
    public final boolean isStarred;
    public final kotlin.jvm.functions.Function0 onSwipeCommit;
    /**
     * Two SwipeableState objects, swipe then reveal; MessageRow receives the same object
     * references the caller passed in.
     */
    public final SwipeableState swipeState;
    public final SwipeableState revealState;
    public final kotlin.jvm.functions.Function1 onBubbleTap;
    public final kotlin.jvm.functions.Function1 onBubbleLongPress;
    public final ComposableLambdaImpl bodyContent;
    public final boolean isEdited;
    public final ObscureMessageState expandedState;
    public final MessageEntity2 message;
    /**
     * Not used as a layout value in this class: it only feeds updateChangedFlags to form
     * MessageRow's second flags word.
     */
    public final int indent;
    public final int changedFlags;
    public final int defaultFlags;

    public MessageRowComposable(final String title, final ImmutableList primaryStyle, final ImmutableList secondaryStyle, final Modifier modifier, final boolean isSelected, final boolean isEditing, final ChatMetaInfo actionHandler, final ConversationItemDecoration itemState, final boolean showAvatar, final boolean showTimestamp, final boolean isDisabled, final kotlin.jvm.functions.Function0 onSwipe, final boolean isSwipeable, final BubbleShape enterTransition, final BubbleShape exitTransition, final BubbleShape sizeTransition, final LinkPreviewEntity messageStatus, final boolean isPinned, final ComposableLambdaImpl headerContent, final kotlin.jvm.functions.Function2 footerContent, final kotlin.jvm.functions.Function1 onAvatarClick, final kotlin.jvm.functions.Function1 onNameClick, final kotlin.jvm.functions.Function1 onReactClick, final kotlin.jvm.functions.Function1 onMenuClick, final boolean isStarred, final kotlin.jvm.functions.Function0 onSwipeCommit, final SwipeableState swipeState, final SwipeableState revealState, final kotlin.jvm.functions.Function1 onBubbleTap, final kotlin.jvm.functions.Function1 onBubbleLongPress, final ComposableLambdaImpl bodyContent, final boolean isEdited, final ObscureMessageState expandedState, final MessageEntity2 message, final int unusedFlags, final int indent, final int changedFlags, final int defaultFlags) {
        this.title = title;
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.isEditing = isEditing;
        this.actionHandler = actionHandler;
        this.itemState = itemState;
        this.showAvatar = showAvatar;
        this.showTimestamp = showTimestamp;
        this.isDisabled = isDisabled;
        this.onSwipe = onSwipe;
        this.isSwipeable = isSwipeable;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.sizeTransition = sizeTransition;
        this.messageStatus = messageStatus;
        this.isPinned = isPinned;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.onAvatarClick = onAvatarClick;
        this.onNameClick = onNameClick;
        this.onReactClick = onReactClick;
        this.onMenuClick = onMenuClick;
        this.isStarred = isStarred;
        this.onSwipeCommit = onSwipeCommit;
        this.swipeState = swipeState;
        this.revealState = revealState;
        this.onBubbleTap = onBubbleTap;
        this.onBubbleLongPress = onBubbleLongPress;
        this.bodyContent = bodyContent;
        this.isEdited = isEdited;
        this.expandedState = expandedState;
        this.message = message;
        this.indent = indent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The first flags word comes from the constant 1 rather than from changedFlags, so it is
        // the same on every call.
        final int updateChangedFlags = StringResources.updateChangedFlags(0x1);
        // Example: an indent of 0 goes in as 0 and 4 goes in as 4; no bit is OR-ed in here, unlike
        // the single-word wrappers.
        final int updateChangedFlags2 = StringResources.updateChangedFlags(this.indent);
        final String title = this.title;
        final ImmutableList primaryStyle = this.primaryStyle;
        final ImmutableList secondaryStyle = this.secondaryStyle;
        final Modifier modifier = this.modifier;
        final boolean selected = this.isSelected;
        final boolean isEditing = this.isEditing;
        final ChatMetaInfo actionHandler = this.actionHandler;
        final ConversationItemDecoration itemState = this.itemState;
        final boolean showAvatar = this.showAvatar;
        final boolean showTimestamp = this.showTimestamp;
        final boolean disabled = this.isDisabled;
        final kotlin.jvm.functions.Function0 onSwipe = this.onSwipe;
        final boolean swipeable = this.isSwipeable;
        final BubbleShape enterTransition = this.enterTransition;
        final BubbleShape exitTransition = this.exitTransition;
        final BubbleShape sizeTransition = this.sizeTransition;
        final LinkPreviewEntity messageStatus = this.messageStatus;
        final boolean pinned = this.isPinned;
        final ComposableLambdaImpl headerContent = this.headerContent;
        final kotlin.jvm.functions.Function2 footerContent = this.footerContent;
        final kotlin.jvm.functions.Function1 onAvatarClick = this.onAvatarClick;
        final kotlin.jvm.functions.Function1 onNameClick = this.onNameClick;
        final kotlin.jvm.functions.Function1 onReactClick = this.onReactClick;
        final kotlin.jvm.functions.Function1 onMenuClick = this.onMenuClick;
        final boolean starred = this.isStarred;
        final kotlin.jvm.functions.Function0 onSwipeCommit = this.onSwipeCommit;
        final SwipeableState swipeState = this.swipeState;
        final SwipeableState revealState = this.revealState;
        final kotlin.jvm.functions.Function1 onBubbleTap = this.onBubbleTap;
        final kotlin.jvm.functions.Function1 onBubbleLongPress = this.onBubbleLongPress;
        final ComposableLambdaImpl bodyContent = this.bodyContent;
        final boolean edited = this.isEdited;
        final ObscureMessageState expandedState = this.expandedState;
        final MessageEntity2 message = this.message;
        // After the 34 values and the Composer come four int words: the two computed above, then
        // changedFlags and defaultFlags as stored.
        MessageLayoutKt.MessageRow(title, primaryStyle, secondaryStyle, modifier, selected, isEditing, actionHandler, itemState, showAvatar, showTimestamp, disabled, onSwipe, swipeable, enterTransition, exitTransition, sizeTransition, messageStatus, pinned, headerContent, footerContent, onAvatarClick, onNameClick, onReactClick, onMenuClick, starred, onSwipeCommit, swipeState, revealState, onBubbleTap, onBubbleLongPress, bodyContent, edited, expandedState, message, composer, updateChangedFlags, updateChangedFlags2, this.changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

}
