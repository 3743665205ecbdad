/*
 * Composable callback that redraws SettingsSwitchKt.SettingsSwitch from the state captured at
 * construction: modifier, color, switchColors shape, the leading, headline and trailing slot
 * content, the checked, enabled and selected flags, and the checked-change callback. Each
 * invocation supplies only the composer, cast from its first argument.
 */
package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.media.util.StringResources;

public final class SettingsItemLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final long color;
    public final Shape switchColors;
    public final kotlin.jvm.functions.Function2 leading;
    public final kotlin.jvm.functions.Function2 headline;
    public final kotlin.jvm.functions.Function2 trailing;
    /**
     * The three booleans are fixed per instance, so showing a different checked, enabled or
     * selected state needs a new instance.
     */
    public final boolean checked;
    public final boolean enabled;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 onCheckedChange;
    public final int changedFlags;
    public final int defaults;

    public SettingsItemLambda(Modifier modifier, long color, Shape switchColors, kotlin.jvm.functions.Function2 leading, kotlin.jvm.functions.Function2 headline, kotlin.jvm.functions.Function2 trailing, boolean checked, boolean enabled, boolean selected, kotlin.jvm.functions.Function1 onCheckedChange, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.switchColors = switchColors;
        this.leading = leading;
        this.headline = headline;
        this.trailing = trailing;
        this.checked = checked;
        this.enabled = enabled;
        this.selected = selected;
        this.onCheckedChange = onCheckedChange;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Stored flags get the lowest bit set before updateChangedFlags, so 8 becomes 9. Defaults
        // pass through as stored.
        int updateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 1);
        SettingsSwitchKt.SettingsSwitch(this.modifier, this.color, this.switchColors, this.leading, this.headline, this.trailing, this.checked, this.enabled, this.selected, this.onCheckedChange, (Composer) composerArg, updateChangedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
