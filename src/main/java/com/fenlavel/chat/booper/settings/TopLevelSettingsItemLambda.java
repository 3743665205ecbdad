/*
 * Rebuilds the TopLevelSettingsScreenKt.SettingsVectorItem call from nine captured item arguments
 * plus the stored changed and defaults ints, so the composer can run that item again with the same
 * inputs.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TopLevelSettingsItemLambda implements Function2 {

    public final Modifier modifier;

    /**
     * Held as ListItemColors and passed as the second argument of SettingsVectorItem.
     */
    public final androidx.compose.material3.ListItemColors style;

    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public final String title;

    public final String subtitle;

    public final Function3 trailingContent;

    public final boolean enabled;

    public final boolean selected;

    public final Function0 onClick;

    /**
     * Changed flags from the first call. invoke sets bit 0 before updateChangedFlags, so for
     * example 8 becomes 9.
     */
    public final int changed;

    /**
     * Passed through as the last argument without change, unlike changed, which is adjusted.
     */
    public final int defaults;

    public TopLevelSettingsItemLambda(Modifier modifier, androidx.compose.material3.ListItemColors style, androidx.compose.ui.graphics.vector.ImageVector icon, String str, String str2, Function3 function3, boolean enabled, boolean selected, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.style = style;
        this.icon = icon;
        this.title = str;
        this.subtitle = str2;
        this.trailingContent = function3;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The invoke int argument is unboxed but not used. Both forwarded ints come from the
        // stored fields, so every invoke passes the same values.
        TopLevelSettingsScreenKt.SettingsVectorItem(this.modifier, this.style, this.icon, this.title, this.subtitle, this.trailingContent, this.enabled, this.selected, this.onClick, (Composer) obj, ag.m_2.updateChangedFlags(this.changed | 1), this.defaults);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
