/*
 * Captures every argument of one MessageTextWithInlineImages call so the composable can run again
 * later. The constructor stores the values, and each invoke passes them back in the same order
 * with the composer it is given. The only work done per call is building the changed mask from the
 * stored $$changed with bit 0 set.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.b_2;
import androidx.compose.ui.text.q0_2;

import app.media.util.StringResources;

import java.util.Map;

public final class TextContent2Lambda implements kotlin.jvm.functions.Function2 {
    public final Map $inlineContents;
    public final kotlin.jvm.functions.Function1 $onTextLayout;
    /**
     * Changed mask from the first call. invoke ORs in bit 0 before passing it to
     * updateChangedFlags, so a stored 4 goes in as 5.
     */
    public final int $$changed;
    /**
     * Passed to MessageTextWithInlineImages as stored, so any parameter left defaulted in the
     * first call stays defaulted on every replay.
     */
    public final int $$default;
    public final long $color;
    public final String $tag;
    public final q0_2 $style;
    public final b_2 $text;
    /**
     * A boxed Integer, so a null here is forwarded as null rather than as a number.
     */
    public final Integer $maxLines;
    public final Modifier $modifier;
    public final boolean $softWrap;

    public TextContent2Lambda(
        b_2 text,
        Modifier modifier,
        String tag,
        Map inlineContents,
        boolean softWrap,
        Integer maxLines,
        q0_2 style,
        long color,
        kotlin.jvm.functions.Function1 onTextLayout,
        int changed,
        int defaults
    ) {
        this.$text = text;
        this.$modifier = modifier;
        this.$tag = tag;
        this.$inlineContents = inlineContents;
        this.$softWrap = softWrap;
        this.$maxLines = maxLines;
        this.$style = style;
        this.$color = color;
        this.$onTextLayout = onTextLayout;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Number) changedArg).intValue();
        int changedInstance = StringResources.updateChangedFlags(this.$$changed | 1);
        TextContent2Kt.MessageTextWithInlineImages(this.$text, this.$modifier, this.$tag, this.$inlineContents, this.$softWrap, this.$maxLines, this.$style, this.$color, this.$onTextLayout, composer, changedInstance, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
