/*
 * Replays an AppIconPickerScreenKt.AppIconPickerContent call with the stored modifier, view model,
 * item list and two one-argument callbacks, against the Composer it is invoked with.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import recompose.ChangedFlags;

import java.util.List;

public final class SettingsListComposable implements Function2 {
    public final Modifier modifier;
    public final SettingsViewModel viewModel;
    public final List items;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final int changed;

    public SettingsListComposable(Modifier modifier, SettingsViewModel settingsViewModel, List list, Function1 onSelect, Function1 onDismiss, int changed) {
        this.modifier = modifier;
        this.viewModel = settingsViewModel;
        this.items = list;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        Modifier modifier = this.modifier;
        // The flags are the captured changed mask with bit 0 set, passed through
        // ChangedFlags.update, e.g. 8 becomes 9. Unlike the page wrappers, no defaults mask is
        // stored or passed here.
        AppIconPickerScreenKt.AppIconPickerContent(modifier, this.viewModel, this.items, this.onSelect, this.onDismiss, composer, ChangedFlags.update(this.changed | 1));
        return Unit.INSTANCE;
    }
}
