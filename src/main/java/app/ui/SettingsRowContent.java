/*
 * Holds every argument of one ButtonDefaults.Button call and replays that call when invoked as a
 * Function2 with a Composer, so the same button can be composed again with identical inputs. The
 * incoming flags are cast but otherwise ignored; the replay uses the stored changed mask instead.
 */
package app.ui;

import app.media.util.StringResources;

import androidx.compose.foundation.interaction.i_2;
import androidx.compose.material3.z8_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.j1_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsRowContent implements Function2 {
    public final long background;
    public final long contentColor;
    /**
     * Change-flag mask stored at construction; invoke sets its low bit before passing it on.
     */
    public final int changed;
    public final z8_2 textStyle;
    public final j1_2 shape;
    public final Modifier modifier;
    public final Function0 onClick;
    public final ComposableLambdaImpl leading;
    public final ComposableLambdaImpl trailing;
    public final boolean enabled;
    public final i_2 interactionSource;

    public SettingsRowContent(ComposableLambdaImpl leading, ComposableLambdaImpl trailing, Function0 onClick, Modifier modifier, boolean enabled, j1_2 shape, long background, long contentColor, z8_2 textStyle, i_2 interactionSource, int changed) {
        this.leading = leading;
        this.trailing = trailing;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.background = background;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.interactionSource = interactionSource;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // Setting the low bit changes even masks only, e.g. 4 becomes 5 while 5 stays 5, before
        // updateChangedFlags runs.
        int updatedFlags = StringResources.updateChangedFlags(changed | 1);
        ButtonDefaults.Button(leading, trailing, onClick, modifier, enabled, shape, background, contentColor, textStyle, interactionSource, composer2, updatedFlags);
        // Unit is returned only to satisfy Function2.
        return Unit.a;
    }
}
