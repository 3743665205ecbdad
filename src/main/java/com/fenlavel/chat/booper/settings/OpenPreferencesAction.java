/*
 * Records a click on the preferences button through the view model, when one is present, and then
 * sends the fixed PreferencesDestination to the navigate callback.
 */
package com.fenlavel.chat.booper.settings;

public final class OpenPreferencesAction implements kotlin.jvm.functions.Function0 {
    public final SettingsViewModel viewModel;
    public final kotlin.jvm.functions.Function1 navigate;

    public OpenPreferencesAction(SettingsViewModel viewModel, kotlin.jvm.functions.Function1 navigate) {
        this.viewModel = viewModel;
        this.navigate = navigate;
    }

    @Override
    public final Object invoke() {
        SettingsViewModel viewModel = this.viewModel;
        // A null view model only skips the tracking; navigation still happens. When tracking does
        // run, it runs before the navigate call.
        if (viewModel != null) {
            viewModel.trackSettingsButtonClick("preferences");
        }
        com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination destination = com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination.INSTANCE;
        navigate.invoke(destination);
        return kotlin.Unit.INSTANCE;
    }
}
