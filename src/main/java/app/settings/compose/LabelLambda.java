/*
 * Composable callback that draws LabelText.LabelTextContainer for a captured text and modifier,
 * passing the stored change flags and defaults on.
 */
package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

public final class LabelLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaults;

    public LabelLambda(String text, Modifier modifier, int changedFlags, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int flags = this.changedFlags;
        // The lowest bit (value 1) is forced on before updateChangedFlags runs: stored flags 6
        // become 7, and 7 stays 7.
        int updateChangedFlags = StringResources.updateChangedFlags(flags | 1);
        LabelText.LabelTextContainer(this.text, this.modifier, (Composer) composerArg, updateChangedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
