/*
 * Click callback that picks, by mode, an analytics call on the settings view model and then
 * dispatches the matching SettingsAction with the stored Context. In each mode the tracking call
 * comes before handle, so the event is recorded before the action runs.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import app.report2.SettingsAction;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SettingsActionHandler implements Function0 {

    // Selects which settings action is run.
    public final int mode;

    public final SettingsViewModel viewModel;

    public final Context context;

    public SettingsActionHandler(SettingsViewModel settingsViewModel, Context context, int mode) {
        this.mode = mode;
        this.viewModel = settingsViewModel;
        this.context = context;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SettingsViewModel settingsViewModel = this.viewModel;
                settingsViewModel.trackThemeSet("beeper");
                // Index 5 goes to ThemeSelection unchanged. The tracked name above is a separate
                // literal, so the two have to be kept in step by hand.
                settingsViewModel.handle(new SettingsAction.ThemeSelection(5), this.context);
                return Unit.INSTANCE;
            case 1:
                SettingsViewModel settingsViewModel2 = this.viewModel;
                settingsViewModel2.trackSettingsButtonClick("Security FAQ");
                settingsViewModel2.handle(SettingsAction.SecurityFAQ.INSTANCE, this.context);
                return Unit.INSTANCE;
            default:
                SettingsViewModel settingsViewModel3 = this.viewModel;
                // Only this branch tolerates a null view model, in which case the callback does
                // nothing. Cases 0 and 1 dereference the view model directly and would throw.
                if (settingsViewModel3 != null) {
                    settingsViewModel3.trackSettingsButtonClick("Bubble Settings");
                }
                if (settingsViewModel3 != null) {
                    settingsViewModel3.handle(SettingsAction.BubblesClick.INSTANCE, this.context);
                }
                return Unit.INSTANCE;
        }
    }
}
