/*
 * Keeps every argument of one SettingsPainterItem call and, when invoked with a Composer, repeats
 * that call with the same values. Only the two changed masks are adjusted on the way; the defaults
 * mask is passed through as stored.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SettingsRowWrapper implements Function2 {

    public final Modifier modifier;

    public final androidx.compose.material3.aa_2 colors;

    public final Painter painter;

    public final String title;

    public final String subtitle;

    public final Function3 trailingContent;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final float dimension;

    public final Function0 onClick;

    /**
     * These are the two changed masks and the defaults mask of the original call. They are passed
     * back to the same call in the same positions.
     */
    public final int changed;

    public final int changed1;

    public final int defaults;

    public SettingsRowWrapper(Modifier modifier, androidx.compose.material3.aa_2 colors, Painter painter, String title, String subtitle, Function3 trailingContent, boolean firstFlag, boolean secondFlag, float dimension, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.colors = colors;
        this.painter = painter;
        this.title = title;
        this.subtitle = subtitle;
        this.trailingContent = trailingContent;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.dimension = dimension;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the first mask only. For example, a stored changed of 4 becomes 5 before
        // updateChangedFlags, while changed1 keeps its stored value.
        int updatedFlags = StringResources.updateChangedFlags(this.changed | 1);
        int updatedFlags2 = StringResources.updateChangedFlags(this.changed1);
        // The mask argument of invoke is only checked for null, so the replayed call depends only
        // on the stored fields.
        TopLevelSettingsScreenKt.SettingsPainterItem(this.modifier, this.colors, this.painter, this.title, this.subtitle, this.trailingContent, this.firstFlag, this.secondFlag, this.dimension, this.onClick, composer, updatedFlags, updatedFlags2, this.defaults);
        return Unit.INSTANCE;
    }
}
