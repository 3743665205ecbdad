/*
 * Click handler that, when a view model is present, records a settings button click on it. It then
 * passes onNavigate either the app icon picker destination or a new appearance destination, chosen
 * by mode.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.ui.navigation.settings.AppIconPickerDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SettingsNavAction implements Function0 {
    /** {@code 0} = {@link AppIconPickerDestination}; non-zero =
     *  {@link com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination}. */
    public final int mode;

    /**
     * May be null. Tracking is then skipped, but navigation still takes place.
     */
    public final SettingsViewModel viewModel;
    public final Function1 onNavigate;

    public SettingsNavAction(SettingsViewModel settingsViewModel, Function1 function1, int mode) {
        this.mode = mode;
        this.viewModel = settingsViewModel;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SettingsViewModel settingsViewModel = this.viewModel;
                if (settingsViewModel != null) {
                    // Tracking runs before navigation, so the click is recorded before onNavigate
                    // is called.
                    settingsViewModel.trackSettingsButtonClick("app icon");
                }
                // Mode 0 passes the shared INSTANCE, while other modes build a new
                // NewAppearanceDestination with a null argument on each click.
                AppIconPickerDestination destination = AppIconPickerDestination.INSTANCE;
                this.onNavigate.invoke(destination);
                break;
            default:
                SettingsViewModel settingsViewModel2 = this.viewModel;
                if (settingsViewModel2 != null) {
                    // The tracking label depends on the branch: "app icon" for mode 0 and
                    // "appearance v2" for the rest.
                    settingsViewModel2.trackSettingsButtonClick("appearance v2");
                }
                NewAppearanceDestination destination2 = new NewAppearanceDestination(null);
                this.onNavigate.invoke(destination2);
                break;
        }
        return Unit.INSTANCE;
    }
}
