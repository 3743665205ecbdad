/*
 * Renders d1_2.d with a click action remembered in the composer and a label lambda. The button is
 * enabled only when count is positive and inProgressState holds false. The remembered action is an
 * AutoArchiveSettingsLaunchAction built from the count, the three states, the settings, the view
 * model and the scope.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.k_2;

import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsDialogComposable implements Function2 {
    public final int count;
    public final MutableState dialogState;
    public final CoroutineScope scope;
    public final SettingsViewModel viewModel;
    public final AutoArchiveSettings autoArchiveSettings;
    public final MutableState valueState;
    public final MutableState inProgressState;

    public SettingsDialogComposable(int count, MutableState dialogState, MutableState valueState, MutableState inProgressState, AutoArchiveSettings autoArchiveSettings, SettingsViewModel settingsViewModel, CoroutineScope coroutineScope) {
        this.count = count;
        this.dialogState = dialogState;
        this.scope = coroutineScope;
        this.viewModel = settingsViewModel;
        this.autoArchiveSettings = autoArchiveSettings;
        this.valueState = valueState;
        this.inProgressState = inProgressState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The body runs only when shouldExecute allows it for this change mask; otherwise
        // skipToGroupEnd keeps the composer's group structure intact.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            boolean z = false;
            // For example, count 3 with inProgressState false gives true, while count 0, or any
            // count while inProgressState is true, gives false.
            if (this.count > 0 && !((Boolean) this.inProgressState.getValue()).booleanValue()) {
                z = true;
            }
            int i = this.count;
            // The checks are joined with a non-short-circuit OR, so every changed call runs and
            // records its value in the composer even after an earlier one has already reported a
            // change.
            boolean zChanged = composer.changed(this.dialogState) | composer.changed(i);
            MutableState dialogState = this.dialogState;
            CoroutineScope coroutineScope = this.scope;
            boolean zChanged2 = zChanged | composer.changedInstance(coroutineScope);
            SettingsViewModel settingsViewModel = this.viewModel;
            AutoArchiveSettings autoArchiveSettings = this.autoArchiveSettings;
            boolean zChanged3 = zChanged2 | composer.changedInstance(settingsViewModel) | composer.changedInstance(autoArchiveSettings);
            MutableState valueState = this.valueState;
            MutableState inProgressState = this.inProgressState;
            zChanged3 = zChanged3 | composer.changed(valueState);
            Object objRememberedValue = composer.rememberedValue();
            // A new action is built and stored when any checked input changed, or when the slot
            // still holds the empty marker on first composition. Otherwise the remembered instance
            // is reused, which keeps the click lambda the same object.
            if (zChanged3 || objRememberedValue == Composer.Companion.getEmpty()) {
                AutoArchiveSettingsLaunchAction autoArchiveSettingsLaunchAction = new AutoArchiveSettingsLaunchAction(i, inProgressState, dialogState, valueState, autoArchiveSettings, settingsViewModel, coroutineScope);
                composer.updateRememberedValue(autoArchiveSettingsLaunchAction);
                objRememberedValue = autoArchiveSettingsLaunchAction;
            }
            // The label is built by k_2.c from an AutoArchiveTextButton over inProgressState, and
            // z supplies the enabled argument.
            d1_2.d((Function0) objRememberedValue, null, z, null, null, null, k_2.c(1603425144, new AutoArchiveTextButton(inProgressState, 0), composer), composer, 805306368, 506);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
