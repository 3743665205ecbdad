/*
 * Click action that sends a SettingsAction to the view model along with the stored Context. Kind 0
 * asks it to dismiss the web view bottom sheet. Any other kind records a changelog button click
 * and then sends ChangelogClick, and does nothing when the view model is null.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import app.report2.SettingsAction;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SettingsActionInvoker implements Function0 {

    public final int actionKind;
    public final SettingsViewModel viewModel;
    public final Context context;

    public SettingsActionInvoker(SettingsViewModel settingsViewModel, Context context, int i) {
        this.actionKind = i;
        this.viewModel = settingsViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0: {
                Context context = this.context;
                SettingsAction.DismissWebViewBottomSheet action = SettingsAction.DismissWebViewBottomSheet.INSTANCE;
                // Kind 0 calls the view model directly, so it needs a non-null one.
                viewModel.handle(action, context);

                return Unit.INSTANCE;
            }
            default: {
                SettingsViewModel settingsViewModel = viewModel;
                if (settingsViewModel != null) {
                    // The click is tracked before the changelog action is handled.
                    settingsViewModel.trackSettingsButtonClick("Changelog");
                }
                if (settingsViewModel != null) {
                    settingsViewModel.handle(SettingsAction.ChangelogClick.INSTANCE, context);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
