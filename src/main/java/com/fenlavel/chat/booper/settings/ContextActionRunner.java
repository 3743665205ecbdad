/*
 * Click action that hands the captured context to SettingsViewModel2, opening account settings for
 * mode 0 and about settings for every other mode.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ContextActionRunner implements Function0 {
    public final int mode;
    public final SettingsViewModel2 viewModel;
    public final Context context;
    public ContextActionRunner(SettingsViewModel2 lifecycleCallback, Context context, int mode) {
        this.mode = mode;
        this.viewModel = lifecycleCallback;
        this.context = context;
    }
    @Override
    public final Object invoke() {
        // Any mode other than 0, negative values included, falls through to openAboutSettings.
        switch (this.mode) {
            case 0:
                this.viewModel.openAccountSettings(this.context);
                break;
            default:
                this.viewModel.openAboutSettings(this.context);
                break;
        }
        return Unit.INSTANCE;
    }
}
