/*
 * Captures every argument of one CoreTextFieldKt.a call plus two flag ints, so that call can be
 * replayed later as a two-argument function taking a Composer. The constructor only stores values.
 * invoke casts its first argument to Composer and runs each stored flag int through ag.m_2.Z, the
 * first after OR-ing in bit 0. It then forwards all sixteen stored values in the order the
 * constructor took them. The second invoke argument is never read, and Unit is always returned.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class a1_2 implements kotlin.jvm.functions.Function2 {
    /**
     * Flag words kept as given at construction; invoke never passes them on raw, only after
     * ag.m_2.Z.
     */
    public final int $$changed;
    public final int $$changed1;
    public final boolean $enabled;
    public final androidx.compose.ui.graphics.k1_2 $cursorBrush;
    public final Function3 $decorationBox;
    public final kotlin.jvm.functions.Function1 $onTextLayout;
    public final kotlin.jvm.functions.Function1 $onValueChange;
    public final boolean $readOnly;
    public final boolean $singleLine;
    public final u1_2 $state;
    public final androidx.compose.foundation.interaction.i_2 $interactionSource;
    public final androidx.compose.ui.text.input.k0_2 $keyboardOptions;
    public final int $maxLines;
    public final int $minLines;
    public final Modifier $modifier;
    public final androidx.compose.ui.text.input.d0_2 $textInputService;
    public final androidx.compose.ui.text.q0_2 $textStyle;
    public final androidx.compose.ui.text.input.o_2 $visualTransformation;

    /**
     * Parameters arrive in a different order from the field declarations, and several share a type
     * (three booleans, two ints, two Function1s), so swapping two positional arguments at a call
     * site would still compile.
     */
    public a1_2(androidx.compose.ui.text.input.d0_2 textInputService, kotlin.jvm.functions.Function1 onValueChange, Modifier modifier,
            androidx.compose.ui.text.q0_2 textStyle, androidx.compose.ui.text.input.k0_2 keyboardOptions,
            kotlin.jvm.functions.Function1 onTextLayout, androidx.compose.foundation.interaction.i_2 interactionSource,
            androidx.compose.ui.graphics.k1_2 cursorBrush, boolean enabled, int minLines, int maxLines,
            androidx.compose.ui.text.input.o_2 visualTransformation, u1_2 state, boolean readOnly,
            boolean singleLine, Function3 decorationBox, int changed, int changed1) {
        this.$textInputService = textInputService;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$textStyle = textStyle;
        this.$keyboardOptions = keyboardOptions;
        this.$onTextLayout = onTextLayout;
        this.$interactionSource = interactionSource;
        this.$cursorBrush = cursorBrush;
        this.$enabled = enabled;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$visualTransformation = visualTransformation;
        this.$state = state;
        this.$readOnly = readOnly;
        this.$singleLine = singleLine;
        this.$decorationBox = decorationBox;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is forced on in the first word before conversion, while the second word is
        // converted unchanged; for example a stored 6 reaches ag.m_2.Z as 7.
        int updateChangedFlags = ag.m_2.Z(this.$$changed | 1);
        int updateChangedFlags1 = ag.m_2.Z(this.$$changed1);
        // Argument order must mirror CoreTextFieldKt.a's parameter list: minLines comes before
        // maxLines, and the Composer sits just ahead of the two converted flag words.
        CoreTextFieldKt.a(this.$textInputService, this.$onValueChange, this.$modifier, this.$textStyle,
                this.$keyboardOptions, this.$onTextLayout, this.$interactionSource, this.$cursorBrush, this.$enabled,
                this.$minLines, this.$maxLines, this.$visualTransformation, this.$state, this.$readOnly,
                this.$singleLine, this.$decorationBox, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
