/*
 * Draws a fixed Heading sample with the texts Heading and Subheading and a null modifier, and
 * holds no state of its own.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SectionHeaderPreview implements Function2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $this$DevPreview;
        int changed2;
        $this$DevPreview = (Composer) composer;
        changed2 = (Integer) changed;
        // When s returns false, the sample is not drawn and skipToGroupEnd is called instead.
        // Either path returns Unit.
        if ($this$DevPreview.s(changed2 & 1, (changed2 & 3) != 2)) {
            final int i = 432;
            DevToolsSectionKt.Heading(null, new AnnotatedString("Heading"), new AnnotatedString("Subheading"), $this$DevPreview, i);
            return Unit.INSTANCE;
        }
        $this$DevPreview.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
