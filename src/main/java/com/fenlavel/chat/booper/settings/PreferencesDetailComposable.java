/*
 * Replays a PreferencesSettingDetailScreenKt.PreferenceOptionRow call against the Composer it is
 * invoked with, passing the stored title, int value, selected flag and click action.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import recompose.ChangedFlags;

public final class PreferencesDetailComposable implements Function2 {
    public final String title;
    public final int value;
    public final boolean selected;
    public final Function0 onClick;

    public PreferencesDetailComposable(String str, int value, boolean selected, Function0 actionCallback, int changed) {
        this.title = str;
        this.value = value;
        this.selected = selected;
        this.onClick = actionCallback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The flags come from a fixed value given to ChangedFlags.update, so they are the same on
        // every replay whatever mask is supplied.
        int flags = ChangedFlags.update(7);
        PreferencesSettingDetailScreenKt.PreferenceOptionRow(this.title, this.value, this.selected, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
