/*
 * Stores a sender name, a subtitle, a message group, two modifiers and a highlight flag, and
 * replays renderDateDivider with them. invoke takes a Composer and an Integer whose value is
 * dropped. It builds the flags word from changedFlags with bit 0 set and passes defaultFlags
 * unchanged.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.conversation.model.MessageGroup;

import kotlin.Unit;

public final class MessageGroupHeaderComposable implements kotlin.jvm.functions.Function2 {
    public final String senderName;
    public final String subtitle;
    public final MessageGroup messageGroup;
    public final Modifier modifier;
    /**
     * The second modifier goes in right after modifier; the two share a type, so swapping them at
     * a call site swaps the positions renderDateDivider receives them in.
     */
    public final Modifier headerModifier;
    public final boolean isHighlighted;
    public final int changedFlags;
    public final int defaultFlags;

    public MessageGroupHeaderComposable(final String senderName, final String subtitle, final MessageGroup messageGroup, final Modifier modifier, final Modifier headerModifier, final boolean isHighlighted, final int changedFlags, final int defaultFlags) {
        this.senderName = senderName;
        this.subtitle = subtitle;
        this.messageGroup = messageGroup;
        this.modifier = modifier;
        this.headerModifier = headerModifier;
        this.isHighlighted = isHighlighted;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Example: a changedFlags of 8 becomes 9 before updateChangedFlags.
        final int updateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 0x1);
        final String senderName = this.senderName;
        final String subtitle = this.subtitle;
        final MessageGroup group = this.messageGroup;
        final Modifier modifier = this.modifier;
        final Modifier headerModifier = this.headerModifier;
        final boolean isHighlighted = this.isHighlighted;
        // Arguments are matched purely by position, and senderName and subtitle are both Strings,
        // so their order must follow the callee's parameters.
        DateDividerKt.renderDateDivider(senderName, subtitle, group, modifier, headerModifier, isHighlighted, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

}
