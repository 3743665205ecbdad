/*
 * Holds all sixteen arguments and the three int flag words of one TextContentKt.TextContent call,
 * and makes that call again with the Composer passed to invoke.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.foundation.layout.t2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q0_2;

import com.fenlavel.database.persistent.messages.MessageExpiryEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/* Restart lambda that calls TextContent again with updated change flags. */
public final class TextContentWrapper implements Function2 {
    public final Modifier $modifier;
    public final SpannedWrapper $spannedText;
    public final boolean $isFromMe;
    public final boolean $isOutgoing;
    public final MessageExpiryEntity $expiry;
    public final boolean $isSelectable;
    public final Function1 $onClick;
    public final int $textIndicatorSize;
    public final int $textColor;
    public final q0_2 $textStyle;
    public final long $textSize;
    public final long $lines;
    public final Function1 $onTextChange;
    public final Function0 $userData;
    public final t2_2 $padding;
    public final boolean $hasEmojiState;
    /**
     * The three int words after the sixteen arguments are $$changed, $$default and $success, in
     * the order TextContent receives them.
     */
    public final int $$changed;
    public final int $$default;
    public final int $success;

    /**
     * Constructor order, field order and call order are all the same, so adding or moving a
     * TextContent parameter requires changing all three together.
     */
    public TextContentWrapper(Modifier $modifier, SpannedWrapper $spannedText, boolean $isFromMe, boolean $isOutgoing, MessageExpiryEntity $expiry, boolean $isSelectable, Function1 $onClick, int $textIndicatorSize, int $textColor, q0_2 $textStyle, long $textSize, long $lines, Function1 $onTextChange, Function0 $userData, t2_2 $padding, boolean $hasEmojiState, int $$changed, int $$default, int $success) {
        this.$modifier = $modifier;
        this.$spannedText = $spannedText;
        this.$isFromMe = $isFromMe;
        this.$isOutgoing = $isOutgoing;
        this.$expiry = $expiry;
        this.$isSelectable = $isSelectable;
        this.$onClick = $onClick;
        this.$textIndicatorSize = $textIndicatorSize;
        this.$textColor = $textColor;
        this.$textStyle = $textStyle;
        this.$textSize = $textSize;
        this.$lines = $lines;
        this.$onTextChange = $onTextChange;
        this.$userData = $userData;
        this.$padding = $padding;
        this.$hasEmojiState = $hasEmojiState;
        this.$$changed = $$changed;
        this.$$default = $$default;
        this.$success = $success;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Unlike the other wrappers, $$default also goes through ag.m_2.Z, but with no bit forced
        // on. $$changed gets bit 0 forced on, for example 4 becomes 5, and $success is passed raw
        // as the final argument.
        TextContentKt.TextContent(this.$modifier, this.$spannedText, this.$isFromMe, this.$isOutgoing, this.$expiry, this.$isSelectable, this.$onClick, this.$textIndicatorSize, this.$textColor, this.$textStyle, this.$textSize, this.$lines, this.$onTextChange, this.$userData, this.$padding, this.$hasEmojiState, composer, ag.m_2.Z(this.$$changed | 1), ag.m_2.Z(this.$$default), this.$success);
        return Unit.INSTANCE;
    }
}
