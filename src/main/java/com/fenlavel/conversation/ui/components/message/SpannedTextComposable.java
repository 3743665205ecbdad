/*
 * Wraps a string as a SpannedString inside SpannedWrapper and passes it with a color to
 * ExpiryIconSize. The block runs only when s returns true; otherwise H is called.
 */
package com.fenlavel.conversation.ui.components.message;

import android.text.SpannedString;

import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.content.SpannedWrapper;
import com.fenlavel.conversation.ui.components.content.TextContentKt;

import kotlin.Unit;

public final class SpannedTextComposable implements kotlin.jvm.functions.Function2 {

    public final String text;
    /**
     * A packed color held as a long, passed right after the value read from rk_2.a.
     */
    public final long textColor;

    public SpannedTextComposable(String text, long textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Example: an Integer of 2 makes s's second argument false, while 3 makes it true.
        if (composer.s(((Integer)o2).intValue() & 0x1, (((Integer)o2).intValue() & 0x3) != 0x2)) {
            // A new wrapper is built each time this block runs, and SpannedString.valueOf of a
            // plain String carries no spans.
            final SpannedWrapper spannedWrapper = new SpannedWrapper(SpannedString.valueOf((CharSequence)this.text));
            TextContentKt.ExpiryIconSize(null, spannedWrapper, false, false, 2, ((qk_2) composer.Q(rk_2.a)).l, this.textColor, 0L, null, null, null, false, composer, 24576, 0x30, 1933);
        }
        else {
            composer.H();
        }
        return Unit.INSTANCE;
    }

}
