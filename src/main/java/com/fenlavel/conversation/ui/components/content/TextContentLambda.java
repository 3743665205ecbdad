/*
 * Holds the fifteen values needed to replay a TextContent call: twelve arguments, two changed
 * masks and one default mask. All of them are set once in the constructor and only read
 * afterwards. invoke rebuilds the two changed masks and forwards everything with the composer it
 * is handed, so it needs no state beyond these fields.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.media.util.StringResources;

/**
 * Restart lambda that calls TextContent again with the twelve captured arguments when its scope
 * recomposes.
 */
public final class TextContentLambda implements kotlin.jvm.functions.Function2 {
    public final long $color;
    public final SpannedWrapper $content;
    public final boolean $isEdited;
    public final boolean $isInline;
    public final boolean $isSelected;
    public final long $linkColor;
    /**
     * A boxed Integer, so a null maxLines stays null on replay.
     */
    public final Integer $maxLines;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final kotlin.jvm.functions.Function1 $onTextLayout;
    public final PaddingValues $padding;
    public final TextStyle $style;
    /**
     * Mask for the first group of parameters. It is the only mask that gets bit 0 added in invoke.
     */
    public final int $$changed;
    /**
     * Mask for the remaining parameters. It goes through updateChangedFlags without bit 0 being
     * added.
     */
    public final int $$changed1;
    public final int $$default;
    public final Modifier $modifier;

    public TextContentLambda(
        Modifier modifier,
        SpannedWrapper content,
        boolean isSelected,
        boolean isEdited,
        Integer maxLines,
        TextStyle style,
        long color,
        long linkColor,
        kotlin.jvm.functions.Function1 onTextLayout,
        kotlin.jvm.functions.Function0 onClick,
        PaddingValues padding,
        boolean isInline,
        int changed,
        int changed1,
        int defaults
    ) {
        this.$modifier = modifier;
        this.$content = content;
        this.$isSelected = isSelected;
        this.$isEdited = isEdited;
        this.$maxLines = maxLines;
        this.$style = style;
        this.$color = color;
        this.$linkColor = linkColor;
        this.$onTextLayout = onTextLayout;
        this.$onClick = onClick;
        this.$padding = padding;
        this.$isInline = isInline;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // With $$changed = 8, the value handed to updateChangedFlags is 9.
        int updateChangedFlags = StringResources.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = StringResources.updateChangedFlags(this.$$changed1);
        // The argument order must match TextContent's parameter list. $$default is passed as
        // is, so defaulted parameters stay defaulted.
        TextContentKt.TextContent(this.$modifier, this.$content, this.$isSelected, this.$isEdited, this.$maxLines, this.$style, this.$color, this.$linkColor, this.$onTextLayout, this.$onClick, this.$padding, this.$isInline, composer, updateChangedFlags, updateChangedFlags2, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
