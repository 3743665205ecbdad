/*
 * Composable callback that redraws SettingsRowKt.SettingsRow with the title, subtitle, padding,
 * color and click callback captured at construction. It uses the composer given as the first
 * argument.
 */
package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.t2_2;

import app.media.util.StringResources;

public final class SettingsRowLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final t2_2 padding;
    public final long color;
    /**
     * Passed through unchanged; this class never calls it itself.
     */
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;
    public final int defaults;

    public SettingsRowLambda(Modifier modifier, String title, String subtitle, t2_2 padding, long color, kotlin.jvm.functions.Function0 onClick, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.padding = padding;
        this.color = color;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int flags = this.changedFlags;
        // The lowest bit is always set before conversion: stored flags 2 give 3, which
        // updateChangedFlags then receives.
        int updateChangedFlags = StringResources.updateChangedFlags(flags | 1);
        SettingsRowKt.SettingsRow(this.modifier, this.title, this.subtitle, this.padding, this.color, this.onClick, (Composer) composerArg, updateChangedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
