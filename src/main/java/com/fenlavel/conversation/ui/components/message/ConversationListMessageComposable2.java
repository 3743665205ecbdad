/*
 * Stores a message, its group info, a modifier, two display flags, a long-press callback and a
 * content renderer, and replays FakeThreadBubble with them. invoke takes the Composer and an
 * Integer, then rebuilds one flags word from changedFlags with bit 0 set. All other values,
 * including defaultFlags, pass through unchanged. The Integer's value is read and then dropped, so
 * it has no effect on the call.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.bridge.protocols.BridgeSpec;
import app.media.util.StringResources;

import com.fenlavel.database.persistent.messages.MessageEntity2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ConversationListMessageComposable2 implements kotlin.jvm.functions.Function2 {
    public final MessageEntity2 message;
    public final BridgeSpec groupInfo;
    public final Modifier modifier;
    public final boolean showAvatar;
    public final boolean showSender;
    public final kotlin.jvm.functions.Function0 onLongPress;
    /**
     * Three-argument renderer handed straight to FakeThreadBubble; this class never invokes it
     * itself.
     */
    public final Function3 contentRenderer;
    public final int changedFlags;
    /**
     * Passed as the last argument exactly as stored, unlike changedFlags.
     */
    public final int defaultFlags;

    public ConversationListMessageComposable2(final MessageEntity2 message, final BridgeSpec groupInfo, final Modifier modifier, final boolean showAvatar, final boolean showSender, final kotlin.jvm.functions.Function0 onLongPress, final Function3 contentRenderer, final int changedFlags, final int defaultFlags) {
        this.message = message;
        this.groupInfo = groupInfo;
        this.modifier = modifier;
        this.showAvatar = showAvatar;
        this.showSender = showSender;
        this.onLongPress = onLongPress;
        this.contentRenderer = contentRenderer;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A null second argument throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException.
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Example: a changedFlags of 0 becomes 1 before updateChangedFlags, and 2 becomes 3.
        final int updateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 0x1);
        final MessageEntity2 message = this.message;
        final BridgeSpec groupInfo = this.groupInfo;
        final Modifier modifier = this.modifier;
        final boolean showAvatar = this.showAvatar;
        final boolean showSender = this.showSender;
        final kotlin.jvm.functions.Function0 onLongPress = this.onLongPress;
        final Function3 contentRenderer = this.contentRenderer;
        // Every value goes by position, and showAvatar and showSender share a type, so the
        // constructor order must stay in step with FakeThreadBubble's parameter order.
        ConversationListMessageKt.FakeThreadBubble(message, groupInfo, modifier, showAvatar, showSender, onLongPress, contentRenderer, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

}
