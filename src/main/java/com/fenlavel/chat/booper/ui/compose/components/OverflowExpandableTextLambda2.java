/*
 * Replays one OverflowExpandableTextKt.OverflowExpandableTextLayout call with the twelve values
 * captured at construction plus the Composer supplied to invoke. The constructor takes them in the
 * order the layout call expects, and invoke passes them straight through. Only the two flag words
 * are transformed before the call.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.media.util.StringResources;

public final class OverflowExpandableTextLambda2 implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $expanded;
    public final ComposableLambdaImpl $expandedContent;
    public final Function3 $inlineContent;
    public final Modifier $modifier;
    public final Function1 $onExpandChange;
    public final int $overflow;
    public final ComposableLambdaImpl $seeDetailsContent;
    public final long $seeDetailsContentColor;
    public final int $seeDetailsMinLines;
    public final float $seeDetailsPadding;
    /**
     * $text holds a TextStyle and $textStyle holds a PaddingValues; the layout receives them as
     * its first and second arguments.
     */
    public final TextStyle $text;
    public final PaddingValues $textStyle;

    public OverflowExpandableTextLambda2(TextStyle text, PaddingValues textStyle, long j, float f, int i, int i2, boolean z, Function1 function1, Function3 function3, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, int i3, int i4) {
        this.$text = text;
        this.$textStyle = textStyle;
        this.$seeDetailsContentColor = j;
        this.$seeDetailsPadding = f;
        this.$seeDetailsMinLines = i;
        this.$overflow = i2;
        this.$expanded = z;
        this.$onExpandChange = function1;
        this.$inlineContent = function3;
        this.$modifier = modifier;
        this.$expandedContent = composableLambdaImpl;
        this.$seeDetailsContent = composableLambdaImpl2;
        this.$$changed = i3;
        this.$$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the changed word gets bit 0 forced on, and the defaults word goes to
        // updateChangedFlags as stored, so $$changed 2 and $$default 2 enter those calls as 3 and
        // 2.
        int changed = StringResources.updateChangedFlags(this.$$changed | 1);
        int defaults = StringResources.updateChangedFlags(this.$$default);
        // Both ComposableLambdaImpl slots are cast to Function3 at this call, so an instance that
        // is not a Function3 would throw ClassCastException here rather than in the constructor.
        OverflowExpandableTextKt.OverflowExpandableTextLayout(this.$text, this.$textStyle, this.$seeDetailsContentColor, this.$seeDetailsPadding, this.$seeDetailsMinLines, this.$overflow, this.$expanded, this.$onExpandChange, this.$inlineContent, this.$modifier, (Function3) this.$expandedContent, (Function3) this.$seeDetailsContent, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
