/*
 * Click action for three settings entries chosen by kind. Kinds 0 and 1 log a named button click
 * when a view model is present, then navigate. Any other kind asks the view model to dismiss the
 * web view bottom sheet with a Context.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination;

import app.report2.SettingsAction;

public final class SettingsMenuAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final SettingsViewModel viewModel;
    /**
     * Its type depends on kind: a Function1 navigate callback for 0 and 1, a Context otherwise.
     */
    public final Object argument;

    public SettingsMenuAction(SettingsViewModel viewModel, Object argument, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 navigate = (kotlin.jvm.functions.Function1) this.argument;
                    SettingsViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        // Tracking comes before navigation. A null view model skips only the
                        // tracking.
                        viewModel.trackSettingsButtonClick("image packs");
                    }
                    navigate.invoke(ImagePacksDestination.INSTANCE);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    kotlin.jvm.functions.Function1 navigate = (kotlin.jvm.functions.Function1) this.argument;
                    SettingsViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.trackSettingsButtonClick("chat accounts");
                    }
                    // Unlike ImagePacksDestination.INSTANCE, a new ChatAccountsDestination is
                    // created on each click.
                    navigate.invoke(new ChatAccountsDestination());
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Context context = (Context) this.argument;
                    app.report2.SettingsAction.DismissWebViewBottomSheet dismiss = app.report2.SettingsAction.DismissWebViewBottomSheet.INSTANCE;
                    // There is no null check here, so the default kind needs a non-null viewModel.
                    this.viewModel.handle(dismiss, context);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
