/*
 * Calls TopLevelSettingsScreenKt.SettingsPainterRow with the thirteen values captured at
 * construction, so the row can be composed again from a plain Function2 of Composer and flags. The
 * constructor takes them in call order: the ten content values first, then the three flag ints. In
 * the call, the composer sits between those two groups. The caller's own flag Integer is only
 * null-checked.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function3;
import app.media.util.StringResources;

public final class TopLevelSettingsScreenContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final androidx.compose.material3.aa_2 colors;
    public final Painter painter;
    public final ComposableLambdaImpl topBarContent;
    public final kotlin.jvm.functions.Function2 bodyContent;
    public final Function3 bottomBar;
    public final boolean enabled;
    public final boolean scrollable;
    public final float elevation;
    public final kotlin.jvm.functions.Function0 onBack;
    public final int changedFlags;
    public final int defaultFlags;
    public final int extraFlags;

    public TopLevelSettingsScreenContent(Modifier modifier, androidx.compose.material3.aa_2 colors, Painter painter, ComposableLambdaImpl composableLambdaImpl, kotlin.jvm.functions.Function2 function2,
            Function3 function3, boolean enabled, boolean scrollable, float elevation, kotlin.jvm.functions.Function0 onBack, int changedFlags, int defaultFlags, int extraFlags) {
        this.modifier = modifier;
        this.colors = colors;
        this.painter = painter;
        this.topBarContent = composableLambdaImpl;
        this.bodyContent = function2;
        this.bottomBar = function3;
        this.enabled = enabled;
        this.scrollable = scrollable;
        this.elevation = elevation;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags gets its lowest bit set before updateChangedFlags, so 0 becomes 1 and 4
        // becomes 5. defaultFlags goes through updateChangedFlags without that bit, and extraFlags
        // is passed as is.
        int iUpdateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = StringResources.updateChangedFlags(this.defaultFlags);
        // The argument order must match SettingsPainterRow's parameters exactly, because the
        // values are passed by position, and the three flag ints come after the composer.
        TopLevelSettingsScreenKt.SettingsPainterRow(this.modifier, colors, painter, topBarContent, bodyContent, bottomBar, enabled, scrollable, elevation, onBack, composer, iUpdateChangedFlags, iUpdateChangedFlags2, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
