/*
 * Composable content that first draws AdvancedBubbleColorsToggle for the captured isOutgoing flag
 * and then one or two BubbleColorsPreview calls. Both color values are read from the MutableState
 * fields on each executing pass, so a change to either state shows up the next time this content
 * recomposes. With useCustomColors true it draws two previews, one with the second flag false and
 * one with it true, and each gets its own AppearanceComposables lambda. Otherwise it draws a
 * single preview that uses isSelected and has no content lambda.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;

public final class AdvancedMessageBubbleColorsContent2 implements kotlin.jvm.functions.Function2 {
    public final boolean isOutgoing;
    public final boolean useCustomColors;
    public final boolean isSelected;
    public final MutableState incomingColor;
    public final MutableState outgoingColor;

    public AdvancedMessageBubbleColorsContent2(final boolean isOutgoing, final boolean useCustomColors, final boolean isSelected, final MutableState incomingColor, final MutableState outgoingColor) {
        this.isOutgoing = isOutgoing;
        this.useCustomColors = useCustomColors;
        this.isSelected = isSelected;
        this.incomingColor = incomingColor;
        this.outgoingColor = outgoingColor;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        // The body runs unless the low two bits of the flags equal 2 and the composer agrees to
        // skip. In that case skipToGroupEnd keeps what was composed on the last pass.
        if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
            final boolean isOutgoing = this.isOutgoing;
            final Composer composer2 = composer;
            AdvancedMessageBubbleColorsScreenKt.AdvancedBubbleColorsToggle(isOutgoing, composer2, 0);
            final boolean useCustomColors = this.useCustomColors;
            final State incoming = this.incomingColor;
            final State outgoing = this.outgoingColor;
            if (useCustomColors) {
                // Each branch opens a replace group with its own key, so flipping useCustomColors
                // replaces the previews instead of mixing their slots.
                composer.startReplaceGroup(-912907200);
                final kotlin.jvm.functions.Function2 content = AppearanceComposables.lambdaOne;
                final int changed = 24624;
                final int defaults = 0;
                // Both custom-color previews share the same changed and defaults values and differ
                // only in the second flag and the content lambda.
                AdvancedMessageBubbleColorsScreenKt.BubbleColorsPreview(isOutgoing, false, (Integer)incoming.getValue(), (Integer)outgoing.getValue(), content, composer, changed, defaults);
                AdvancedMessageBubbleColorsScreenKt.BubbleColorsPreview(isOutgoing, true, (Integer)incoming.getValue(), (Integer)outgoing.getValue(), AppearanceComposables.lambdaTwo, composer, changed, defaults);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(-911680747);
                // Null content is paired with a defaults mask of 16 here, where the custom branch
                // passes 0.
                AdvancedMessageBubbleColorsScreenKt.BubbleColorsPreview(isOutgoing, this.isSelected, (Integer)incoming.getValue(), (Integer)outgoing.getValue(), null, composer, 0, 16);
                composer.endReplaceGroup();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
