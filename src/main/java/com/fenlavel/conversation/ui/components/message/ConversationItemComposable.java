/*
 * Holds every argument for one ReactionOverlays.ReactionsLayout call so that the call can be
 * replayed later with a Composer. The constructor captures eleven layout values plus two int flag
 * words. invoke takes a Composer and an Integer and forwards, in order, the eleven values in
 * constructor order, the Composer, a flag word derived from $i, and $i1 unchanged. No field is
 * reassigned after construction, so each invocation repeats the same call.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.collections.immutable.ImmutableList;

public final class ConversationItemComposable implements Function2 {
    public final Function1 $onLongPress;
    public final Function1 $onReply;
    public final Function0 $onDismiss;
    public final Function0 $onRetry;
    public final Modifier $modifier;
    public final androidx.compose.ui.f_2.a_2 $shape;
    public final Function2 $content;
    public final ImmutableList $message;
    public final boolean $isMine;
    public final int $i;
    public final Function1 $onSelect;
    public final boolean $showToRight;
    public final int $i1;

    public ConversationItemComposable(Modifier modifier, ImmutableList immutableList2, boolean z, androidx.compose.ui.f_2.a_2 horizontalArrangement, Function2 function2, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, boolean z2, int i, int i2) {
        this.$modifier = modifier;
        this.$message = immutableList2;
        this.$isMine = z;
        // $shape is filled from the parameter named horizontalArrangement, and ReactionsLayout
        // receives it as its fourth argument.
        this.$shape = horizontalArrangement;
        this.$content = function2;
        this.$onSelect = function1;
        this.$onLongPress = function12;
        this.$onReply = function13;
        this.$onDismiss = function0;
        this.$onRetry = function02;
        this.$showToRight = z2;
        this.$i = i;
        this.$i1 = i2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed but its value goes nowhere; the flag words sent on come
        // only from the captured fields.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flag word before passing it through
        // updateChangedFlags. A stored 4 becomes 5, while an odd value is unchanged.
        int changed = StringResources.updateChangedFlags(this.$i | 1);
        ReactionOverlays.ReactionsLayout(this.$modifier, this.$message, this.$isMine, this.$shape, this.$content, this.$onSelect, this.$onLongPress, this.$onReply, this.$onDismiss, this.$onRetry, this.$showToRight, composer, changed, this.$i1);
        return Unit.INSTANCE;
    }
}
