/*
 * Replays an OverflowExpandableText call with the thirteen values it captured, using the composer
 * passed to invoke. The callee takes two changed words plus a default word. The class stores all
 * three and runs both changed words through updateChangedFlags before the call.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function3;
import app.media.util.StringResources;

public final class OverflowExpandableTextLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.text.AnnotatedString text;
    public final TextStyle style;
    public final long textColor;
    public final PaddingValues padding;
    public final long linkColor;
    public final int maxLines;
    public final int minLines;
    /**
     * Passed unchanged as the callee's expanded argument. onExpandedChange is forwarded next to
     * it.
     */
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onExpandedChange;
    public final Modifier modifier;
    public final String label;
    public final Function3 content;
    public final kotlin.jvm.functions.Function5 trailingContent;
    /**
     * First changed word. Only this one gets bit 0 forced on, so 8 becomes 9.
     */
    public final int changedFlags;
    /**
     * Second changed word, normalised without adding bit 0. For example, 8 stays 8 before
     * updateChangedFlags.
     */
    public final int changedFlags1;
    /**
     * Default bits, forwarded as stored.
     */
    public final int defaultFlags;

    public OverflowExpandableTextLambda(androidx.compose.ui.text.AnnotatedString text, TextStyle style, long textColor, PaddingValues padding, long linkColor, int maxLines, int minLines, boolean expanded, kotlin.jvm.functions.Function1 onExpandedChange, Modifier modifier, String label, Function3 content, kotlin.jvm.functions.Function5 trailingContent, int changedFlags, int changedFlags1, int defaultFlags) {
        this.text = text;
        this.style = style;
        this.textColor = textColor;
        this.padding = padding;
        this.linkColor = linkColor;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
        this.modifier = modifier;
        this.label = label;
        this.content = content;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = StringResources.updateChangedFlags(changedFlags | 1);
        int flags1 = StringResources.updateChangedFlags(changedFlags1);
        OverflowExpandableTextKt.OverflowExpandableText(this.text, style, textColor, padding, linkColor, maxLines, minLines, expanded, onExpandedChange, modifier, label, content, trailingContent, composer, flags, flags1, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
