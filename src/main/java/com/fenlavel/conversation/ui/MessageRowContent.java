/*
 * Renders one message row during composition, taking one of two branches depending on
 * $showPlaceholder. The placeholder branch draws a FakeThreadBubble for the message, with a size
 * constraint from $heightPadding and a no-op callback. The full branch collects two StateFlows of
 * lists and derives layout booleans and sizes from the message, the device width and the measured
 * bubble size. It then builds or reuses callback objects in the composer's remembered slots, wraps
 * two content renderers as composable lambdas, and passes everything to MessageLayout. Every value
 * comes through the constructor; only the Composer and the changed int arrive per call.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.animation.core.DispatchingFunction2;
import androidx.compose.animation.core.LambdaDispatcher3;
import androidx.compose.animation.core.SwitchedLambda;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.chats.ChatMetaInfo;
import collections.ListUtils;
import com.fenlavel.chat.booper.core.work.StateResetLambda;
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates;
import com.fenlavel.conversation.ui.components.message.ConversationListMessageKt;
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType;
import com.fenlavel.conversation.ui.components.message.MessageLayoutKt;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter;
import com.fenlavel.database.persistent.messages.LinkPreviewEntity;
import com.fenlavel.database.persistent.messages.MessageContentType;
import com.fenlavel.database.persistent.messages.MessageEntity;
import com.fenlavel.database.persistent.messages.TextMessageContentEntity;
import com.fenlavel.ui.WindowBreakpoints;
import com.fenlavel.ui.WindowClass;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import app.html.spans.RoomMentionHighlighter;
import units.BubbleShape;
import androidx.compose.ui.unit.Density;

public final class MessageRowContent implements Function2 {
    public final boolean $showPlaceholder;
    public final Modifier $modifier;
    public final float $heightPadding;
    public final MessageEntity $message;
    public final StateFlow $uiStateFlow;
    public final StateFlow $selectionFlow;
    public final MutableState isExpandedState;
    public final Density density;
    public final WindowClass deviceInfo;
    public final ChatMetaInfo linkPreviewData;
    public final float bubbleMaxWidth;
    public final Function2 contentSlot;
    public final MessageActions callbackState;
    public final MutableState selectedState;
    public final boolean $supportsLinkPreview;
    public final BubbleCoordinates sizeState;
    public final Function1 onAction;
    public final BubbleShape bubbleShapePx;
    public final TimeFormatter itemsStateHolder;
    public final MutableState pendingReactionState;
    public final MutableState pendingEditState;
    public final MutableState cancelReplyState;
    public final MessageEntity replyMessage;
    public final MessageBubbleShapeType bubbleShape;
    public final State listState;
    public final ConversationItem.MessageItem itemActions;
    public final RoomMentionHighlighter reactions;
    public final boolean $supportsMessageEdit;
    public final Function2 headerContent;
    public final MutableState menuState;

    public MessageRowContent(final boolean bl, final Modifier modifier, final float f, final MessageEntity messageEntity, final StateFlow stateFlow, final StateFlow stateFlow2, final MutableState mutableState, final Density density, final WindowClass windowClass, final ChatMetaInfo chatMetaInfo, final float f2, final Function2 function2, final MessageActions messageActions, final MutableState mutableState2, final boolean bl2, final BubbleCoordinates bubbleCoordinates, final Function1 function1, final BubbleShape bubbleShape, final TimeFormatter conversationItemsStateHolder, final MutableState mutableState3, final MutableState mutableState4, final MutableState mutableState5, final MessageEntity messageEntity2, final MessageBubbleShapeType messageBubbleShapeType, final State state, final ConversationItem.MessageItem dateSlot, final RoomMentionHighlighter reactions, final boolean bl3, final Function2 function3, final MutableState mutableState6) {
        this.$showPlaceholder = bl;
        this.$modifier = modifier;
        this.$heightPadding = f;
        this.$message = messageEntity;
        this.$uiStateFlow = stateFlow;
        this.$selectionFlow = stateFlow2;
        this.isExpandedState = mutableState;
        this.density = density;
        this.deviceInfo = windowClass;
        this.linkPreviewData = chatMetaInfo;
        this.bubbleMaxWidth = f2;
        this.contentSlot = function2;
        this.callbackState = messageActions;
        this.selectedState = mutableState2;
        this.$supportsLinkPreview = bl2;
        this.sizeState = bubbleCoordinates;
        this.onAction = function1;
        this.bubbleShapePx = bubbleShape;
        this.itemsStateHolder = conversationItemsStateHolder;
        this.pendingReactionState = mutableState3;
        this.pendingEditState = mutableState4;
        this.cancelReplyState = mutableState5;
        this.replyMessage = messageEntity2;
        this.bubbleShape = messageBubbleShapeType;
        this.listState = state;
        this.itemActions = dateSlot;
        this.reactions = reactions;
        this.$supportsMessageEdit = bl3;
        this.headerContent = function3;
        this.menuState = mutableState6;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Casting the Object to int unboxes an Integer, so a null or non-Integer second argument
        // throws before any composition work.
        this.invoke((Composer) o, (int) o2);
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        boolean compact = false;
        // The body runs unless the low two bits of n equal 2 and the composer allows skipping.
        // Otherwise skipToGroupEnd keeps the previous row output.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            final boolean $showPlaceholder = this.$showPlaceholder;
            final Modifier $modifier = this.$modifier;
            final float $heightPadding = this.$heightPadding;
            final MessageEntity $message = this.$message;
            final Object empty = Composer.Companion.getEmpty();
            if ($showPlaceholder) {
                // Each branch sits in its own replace group with a distinct key. Flipping
                // $showPlaceholder therefore discards the other branch's remembered slots instead
                // of reading them at the wrong positions.
                composer.startReplaceGroup(229345075);
                final Modifier sizeIn = SizeKt.sizeIn($modifier, 0.0f, $heightPadding, 1);
                Object rememberedValue = composer.rememberedValue();
                // Only the empty check guards this slot, so the NoOpAction is built on the first
                // composition of this branch and reused afterwards.
                if (rememberedValue == empty) {
                    rememberedValue = new NoOpAction(0);
                    composer.updateRememberedValue(rememberedValue);
                }
                ConversationListMessageKt.FakeThreadBubble($message, null, sizeIn, false, false, (Function0) rememberedValue, null, composer, 1794096, 8);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(230159104);
                final String originalId = $message.getOriginalId();
                // Both flows are read as state, so a new list emitted by either one recomposes
                // this row with the latest value.
                final ImmutableList immutableList2 = (ImmutableList) SnapshotStateKt.collectAsState(this.$uiStateFlow, composer, 0).getValue();
                final StateFlow $selectionFlow = this.$selectionFlow;
                final ImmutableList immutableList3 = (ImmutableList) SnapshotStateKt.collectAsState($selectionFlow, composer, 0).getValue();
                final boolean isSentByMe = $message.getIsSentByMe();
                // From here on, remembered slots are read in a fixed order. Adding, removing or
                // reordering any rememberedValue or changed call shifts every later slot, so the
                // sequence must stay identical on every recomposition of this branch.
                Object rememberedValue2 = composer.rememberedValue();
                final MutableState $isExpanded = this.isExpandedState;
                // LocationPickerCloseAction is created once, from the selectedState and
                // isExpandedState present on the first composition. Different state objects passed
                // in later at the same slot would not replace it.
                if (rememberedValue2 == empty) {
                    rememberedValue2 = new LocationPickerCloseAction(this.selectedState, $isExpanded);
                    composer.updateRememberedValue(rememberedValue2);
                }
                final Function0 closeAction = (Function0) rememberedValue2;
                final ChatMetaInfo $linkPreviewData = this.linkPreviewData;
                // The close action is passed only for group chats where $supportsLinkPreview is
                // true. In every other case MessageLayout receives null.
                final Function0 onClose = $linkPreviewData.isGroupChat() && this.$supportsLinkPreview ? closeAction : null;
                // Reading the value during composition subscribes this row, so toggling
                // isExpandedState recomposes it.
                final boolean booleanValue = ((Boolean) $isExpanded.getValue()).booleanValue();
                // Low 32 bits of the packed size
                final int height = (int) (this.sizeState.getSize() & 0xFFFFFFFFL);
                // The height is in pixels and density.toDp converts it. For example, getSize() =
                // 0x00000064000000C8L gives height 200, which is 100 dp at density 2.0.
                final float dp = this.density.toDp(height);
                // True for the image, video and sticker types; every other MessageContentType
                // gives false.
                final boolean b2 = ListUtils.listOf(new MessageContentType[] { MessageContentType.IMAGE, MessageContentType.VIDEO, MessageContentType.STICKER }).contains($message.getType());
                final boolean hasBodyContent = MessageLayoutKt.hasBodyContent($message);
                // Unlike the type check above, this tests the content objects and leaves stickers
                // out: it is true whenever image or video content is present.
                final boolean b4 = $message.getImageContent() != null || $message.getVideoContent() != null;
                final TextMessageContentEntity textContent = $message.getTextContent();
                LinkPreviewEntity linkPreview;
                // Missing text content means no link preview. A text message can still yield a
                // null preview from getLinkPreview.
                if (textContent != null) {
                    linkPreview = textContent.getLinkPreview();
                }
                else {
                    linkPreview = null;
                }
                // Compact layout applies only when the width is strictly below
                // WindowBreakpoints.MAX_WIDTH; a width equal to it stays non-compact.
                if (this.deviceInfo.getWidth() < WindowBreakpoints.MAX_WIDTH) {
                    compact = true;
                }
                // The padding, the maximum bubble width and the measured height in dp are each
                // wrapped in a BubbleShape before going to MessageLayout.
                final BubbleShape heightPaddingDp = new BubbleShape($heightPadding);
                final BubbleShape bubbleMaxWidthDp = new BubbleShape(this.bubbleMaxWidth);
                final BubbleShape measuredHeightDp = new BubbleShape(dp);
                final MessageActions callbackState = this.callbackState;
                // The integer is the key of this composable lambda and must stay stable across
                // recompositions. The renderer receives the message, onAction, callbackState,
                // bubbleShapePx and itemsStateHolder.
                final ComposableLambdaImpl composableLambdaImpl = ComposableLambdaKt.composableLambda(1685136048, new MessageContentRenderer($message, this.onAction, callbackState, this.bubbleShapePx, this.itemsStateHolder), composer);
                Object o3 = composer.rememberedValue();
                if (o3 == empty) {
                    // This object and the next are each created once, guarded only by the empty
                    // check, and reused for the life of their slots.
                    o3 = new DispatchingFunction2(17);
                    composer.updateRememberedValue(o3);
                }
                final Function1 reactionDetailAction = (Function1) o3;
                Object o4 = composer.rememberedValue();
                if (o4 == empty) {
                    o4 = new SwitchedLambda(18);
                    composer.updateRememberedValue(o4);
                }
                final Function1 seekAction = (Function1) o4;
                // changedInstance compares callbackState by reference, while changed compares the
                // message by equality. The | operator does not short-circuit, so both calls always
                // run and each records its value in its own slot.
                final boolean b8 = composer.changedInstance(callbackState) | composer.changed($message);
                Object o5 = composer.rememberedValue();
                if (b8 || o5 == empty) {
                    o5 = new LambdaDispatcher3(callbackState, 12, $message);
                    composer.updateRememberedValue(o5);
                }
                final Function1 exitReactionState = (Function1) o5;
                // Same rule as above, checked again because each call stores its own slot.
                // ImagePackPreview is rebuilt when either input changes.
                final boolean b9 = composer.changedInstance(callbackState) | composer.changed($message);
                Object o6 = composer.rememberedValue();
                if (b9 || o6 == empty) {
                    o6 = new ImagePackPreview(callbackState, $message);
                    composer.updateRememberedValue(o6);
                }
                final Function1 previewAction = (Function1) o6;
                Object o7 = composer.rememberedValue();
                if (o7 == empty) {
                    o7 = new DefaultMessageAction();
                    composer.updateRememberedValue(o7);
                }
                final Function0 actionCallback2 = (Function0) o7;
                Object o8 = composer.rememberedValue();
                if (o8 == empty) {
                    // Built once around the pending reaction, pending edit and cancel-reply
                    // states.
                    o8 = new StateResetLambda(this.pendingReactionState, 2, this.pendingEditState, this.cancelReplyState);
                    composer.updateRememberedValue(o8);
                }
                final Function1 function7 = (Function1) o8;
                final Function2 contentSlot = this.contentSlot;
                // The second renderer captures the reply message, shape type, list state, item
                // actions, selection flow, highlighter, edit-support flag, header, contentSlot and
                // menu state. contentSlot is also passed directly to MessageLayout.
                final ComposableLambdaImpl composableLambdaImpl2 = ComposableLambdaKt.composableLambda(-1991663165, new MessageBubbleContent(this.replyMessage, $message, this.bubbleShape, this.listState, this.itemActions, $selectionFlow, this.reactions, this.$supportsMessageEdit, this.headerContent, contentSlot, this.menuState), composer);
                // Arguments are positional, with several booleans, Function1 values and nulls side
                // by side, so their order must match MessageLayout exactly. The last four integers
                // are fixed flag words passed as given.
                MessageLayoutKt.MessageLayout(originalId, immutableList2, immutableList3, $modifier, isSentByMe, false, $linkPreviewData, null, b2, hasBodyContent, b4, onClose, booleanValue, heightPaddingDp, bubbleMaxWidthDp, measuredHeightDp, linkPreview, compact, composableLambdaImpl, contentSlot, reactionDetailAction, seekAction, exitReactionState, previewAction, false, actionCallback2, null, null, null, function7, composableLambdaImpl2, false, null, $message, composer, 0, 1769526, 943718560, 6);
                composer.endReplaceGroup();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
    }
}
