/*
 * Calls BubbleColorsPreview again with the arguments it captured, including the changed and flags
 * values that were stored at construction.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class AdvancedMessageBubbleColorsWrapper implements kotlin.jvm.functions.Function2 {
    public final boolean isEnabled;
    public final boolean isChecked;
    public final Integer colorA;
    public final Integer colorB;
    public final kotlin.jvm.functions.Function2 onAction;
    public final int changed;
    public final int flags;

    public AdvancedMessageBubbleColorsWrapper(final boolean isEnabled, final boolean isChecked, final Integer colorA, final Integer colorB, final kotlin.jvm.functions.Function2 onAction, final int changed, final int flags) {
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.colorA = colorA;
        this.colorB = colorB;
        this.onAction = onAction;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // The lowest bit is forced on in the stored changed value before it goes through ag.m_2.Z,
        // while flags is passed through unchanged.
        AdvancedMessageBubbleColorsScreenKt.BubbleColorsPreview(this.isEnabled, this.isChecked, this.colorA, this.colorB, this.onAction, composer, ag.m_2.Z(this.changed | 0x1), this.flags);
        return Unit.INSTANCE;
    }
}
