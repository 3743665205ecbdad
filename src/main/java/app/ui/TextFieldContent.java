/*
 * Stores every argument of one FullyReadMarkerSender.TextField call and replays it when invoked
 * with a Composer. The incoming flags are ignored in favour of the stored changed mask with its
 * low bit set.
 */
package app.ui;

import app.media.util.StringResources;

import androidx.compose.foundation.layout.v2_2;
import androidx.compose.foundation.text.v1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.d0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextFieldContent implements Function2 {
    /**
     * Change-flag mask captured at construction and reused on every replay.
     */
    public final int changed;
    public final String label;
    public final v1_2 textStyle;
    public final v2_2 padding;
    public final Function0 colors;
    public final Function1 onValueChange;
    public final Function2 placeholder;
    public final Modifier modifier;
    public final d0_2 value;
    public final boolean enabled;

    public TextFieldContent(Modifier modifier, d0_2 value, Function1 onValueChange, Function0 colors, boolean enabled, String label, v1_2 textStyle, v2_2 padding, Function2 placeholder, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.enabled = enabled;
        this.label = label;
        this.textStyle = textStyle;
        this.padding = padding;
        this.placeholder = placeholder;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // E.g. changed 6 becomes 7 before updateChangedFlags, while an odd mask passes through the
        // OR unchanged.
        int updatedFlags = StringResources.updateChangedFlags(changed | 1);
        FullyReadMarkerSender.TextField(modifier, value, onValueChange, colors, enabled, label, textStyle, padding, placeholder, composer2, updatedFlags);
        // Unit is returned only to satisfy Function2.
        return Unit.a;
    }
}
