/*
 * Composable callback that redraws SettingsTextFieldKt.SettingsTextField from values captured at
 * construction: text, single-line and enabled flags, action callback, color, text style and
 * modifier. The composer comes from the first argument on each call.
 */
package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q0_2;

import app.media.util.StringResources;

public final class TextFieldContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The text is fixed per instance; showing edited text needs a new instance built with the new
     * string.
     */
    public final String text;
    public final boolean singleLine;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;
    public final long color;
    public final q0_2 textStyle;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaults;

    public TextFieldContentLambda(String text, boolean singleLine, boolean enabled, kotlin.jvm.functions.Function0 onAction, long color, q0_2 textStyle, Modifier modifier, int changedFlags, int defaults) {
        this.text = text;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.onAction = onAction;
        this.color = color;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int flags = this.changedFlags;
        // The lowest bit is ORed in before the call, so stored flags of 0 reach updateChangedFlags
        // as 1.
        int updateChangedFlags = StringResources.updateChangedFlags(flags | 1);
        SettingsTextFieldKt.SettingsTextField(this.text, this.singleLine, this.enabled, this.onAction, this.color, this.textStyle, this.modifier, (Composer) composerArg, updateChangedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
