/*
 * Captures every argument of ConversationContextMenuScreen.ConversationContextMenu so the
 * composable can be run later as a Function2 of a Composer and an int. The constructor stores its
 * arguments in fields, and invoke forwards them in the same order with the Composer it receives
 * and a flags value from StringResources.updateChangedFlags(1). The incoming int is unboxed and
 * otherwise ignored. Field names do not always match the parameter they hold, so the constructor
 * is the reference for which value sits in which field.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import app.bridge.protocols.BridgeSpec;
import app.chats.ChatMetaInfo;
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter;
import com.fenlavel.conversation.ui.components.SendLaterSettings;
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates;
import com.fenlavel.database.persistent.messages.MessageEntity;
import com.fenlavel.ui.WindowClass;
import kotlinx.collections.immutable.ImmutableList;
import app.html.spans.RoomMentionHighlighter;
import units.BubbleShape;
import app.media.util.StringResources;

/**
 * All fields are final and set once by the constructor, so an instance always replays the same
 * arguments. A caller needing different values must build a new instance.
 */
public final class ConversationContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final boolean $isChatLocked;
    public final boolean $isMuted;
    public final BridgeSpec $bridgeSpec;
    public final ChatMetaInfo $viewModelState;
    public final RoomMentionHighlighter $scope;
    public final boolean $isSelected;
    public final boolean $isEditing;
    public final boolean $isReplying;
    public final float $colors;
    public final BubbleCoordinates $previews;
    public final BubbleShape $shape;
    public final WindowClass $scope$innerIconButtonModifier;
    public final boolean $showTimestamp;
    public final MessageBubbleShapeType $listState;
    public final MessageEntity $message;
    public final ConversationItem.MessageItem $state;
    public final SendLaterSettings $previewSwitcherState;
    public final boolean $isFirst;
    public final boolean $isLast;
    public final kotlin.jvm.functions.Function2 $onClick;
    public final kotlinx.coroutines.flow.StateFlow $previewsState;
    public final kotlinx.coroutines.flow.StateFlow $showDevInfo;
    public final TimeFormatter $insets;
    public final ImmutableList $stateHolder;
    public final MessageActions $actions;
    public final kotlin.jvm.functions.Function2 $onLongPress;
    public final kotlin.jvm.functions.Function1 $onReply;
    public final kotlin.jvm.functions.Function1 $onEdit;
    public final kotlin.jvm.functions.Function1 $onDelete;
    public final kotlin.jvm.functions.Function1 $onCopy;
    public final kotlin.jvm.functions.Function1 $onForward;
    public final ChatPermissions $previewsVisibilityState;
    public final kotlin.jvm.functions.Function0 $onDismiss;

    /**
     * The trailing int i is accepted but not stored. Several parameters land in fields with
     * unrelated names. Parameter state goes to $scope, and insets goes to
     * $scope$innerIconButtonModifier. Parameter stateHolder goes to $insets, scope goes to
     * $stateHolder, and previewSettingsState goes to $previewsState. Keep these in mind when
     * tracing a value from a caller into ConversationContextMenu.
     */
    public ConversationContentLambda2(boolean isChatLocked, boolean isMuted, BridgeSpec bridgeSpec, ChatMetaInfo viewModelState, RoomMentionHighlighter state, boolean isSelected, boolean isEditing, boolean isReplying, float colors, BubbleCoordinates bubbleCoordinates, BubbleShape shape, WindowClass insets, boolean showTimestamp, MessageBubbleShapeType listState, MessageEntity message, ConversationItem.MessageItem messageItem, SendLaterSettings previewSwitcherState, boolean isFirst, boolean isLast, kotlin.jvm.functions.Function2 onClick, kotlinx.coroutines.flow.StateFlow previewSettingsState, kotlinx.coroutines.flow.StateFlow showDevInfo, TimeFormatter stateHolder, ImmutableList scope, MessageActions actions, kotlin.jvm.functions.Function2 onLongPress, kotlin.jvm.functions.Function1 onReply, kotlin.jvm.functions.Function1 onEdit, kotlin.jvm.functions.Function1 onDelete, kotlin.jvm.functions.Function1 onCopy, kotlin.jvm.functions.Function1 onForward, ChatPermissions previewsVisibilityState, kotlin.jvm.functions.Function0 onDismiss, int i) {
        this.$isChatLocked = isChatLocked;
        this.$isMuted = isMuted;
        this.$bridgeSpec = bridgeSpec;
        this.$viewModelState = viewModelState;
        this.$scope = state;
        this.$isSelected = isSelected;
        this.$isEditing = isEditing;
        this.$isReplying = isReplying;
        this.$colors = colors;
        this.$previews = bubbleCoordinates;
        this.$shape = shape;
        this.$scope$innerIconButtonModifier = insets;
        this.$showTimestamp = showTimestamp;
        this.$listState = listState;
        this.$message = message;
        this.$state = messageItem;
        this.$previewSwitcherState = previewSwitcherState;
        this.$isFirst = isFirst;
        this.$isLast = isLast;
        this.$onClick = onClick;
        this.$previewsState = previewSettingsState;
        this.$showDevInfo = showDevInfo;
        this.$insets = stateHolder;
        this.$stateHolder = scope;
        this.$actions = actions;
        this.$onLongPress = onLongPress;
        this.$onReply = onReply;
        this.$onEdit = onEdit;
        this.$onDelete = onDelete;
        this.$onCopy = onCopy;
        this.$onForward = onForward;
        this.$previewsVisibilityState = previewsVisibilityState;
        this.$onDismiss = onDismiss;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a boxed Integer. A wrong type fails with
        // ClassCastException, and a null obj2 fails with NullPointerException at the unboxing
        // below.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the constant 1, not from obj2, so the caller's int never reaches
        // ConversationContextMenu.
        int i = StringResources.updateChangedFlags(1);
        // Fields are passed in the constructor's parameter order. That is why $insets, a
        // TimeFormatter, fills the stateHolder slot and $stateHolder, an ImmutableList, fills the
        // scope slot. Reordering either the constructor or this call without the other would route
        // values into the wrong parameters or fail type checking.
        ConversationContextMenuScreen.ConversationContextMenu(this.$isChatLocked, this.$isMuted, this.$bridgeSpec, this.$viewModelState, this.$scope, this.$isSelected, this.$isEditing, this.$isReplying, this.$colors, this.$previews, this.$shape, this.$scope$innerIconButtonModifier, this.$showTimestamp, this.$listState, this.$message, this.$state, this.$previewSwitcherState, this.$isFirst, this.$isLast, this.$onClick, this.$previewsState, this.$showDevInfo, this.$insets, this.$stateHolder, this.$actions, this.$onLongPress, this.$onReply, this.$onEdit, this.$onDelete, this.$onCopy, this.$onForward, this.$previewsVisibilityState, this.$onDismiss, composer, i);
        // Whatever ConversationContextMenu produces is not returned; the caller always gets Unit.
        return kotlin.Unit.INSTANCE;
    }
}
