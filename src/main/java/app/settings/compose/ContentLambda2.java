/*
 * Composable content callback that draws PlusButtons.PlusPlusButtonContent from a modifier, text
 * style, color and defaults fixed when the instance is built. The Composer comes from the first
 * argument of each call.
 */
package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.media.util.StringResources;

public final class ContentLambda2 implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final long color;
    public final int defaults;

    public ContentLambda2(Modifier modifier, TextStyle textStyle, long color, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.color = color;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The flags come from the constant 1 alone, so they are identical on every invocation.
        int updateChangedFlags = StringResources.updateChangedFlags(1);
        PlusButtons.PlusPlusButtonContent(this.modifier, this.textStyle, this.color, (Composer) composerArg, updateChangedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
