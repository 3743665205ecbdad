/*
 * Click action that logs a named settings button click when a view model is present. It then
 * passes a singleton destination object to a navigate callback.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination;

/**
 * kind decides what first and second are. 0 goes to developer settings and 1 to appearance. The
 * other kinds (first a coroutine scope, second a ContactDao: the dev tools' contact job, which
 * nothing constructs) stand in SettingsNavigationActionUnbuilt.java and throw here.
 */
public final class SettingsNavigationAction implements kotlin.jvm.functions.Function0 {
    /**
     * Also decides how first and second are cast. Both are Object, so a wrong pairing fails only
     * at invoke time, with a ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, kind, second, unlike the field order. For kinds 0 and 1, first is
     * the nullable SettingsViewModel and second the navigate Function1.
     */
    public SettingsNavigationAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) this.first;
                    kotlin.jvm.functions.Function1 navigate = (kotlin.jvm.functions.Function1) this.second;
                    // A null view model skips only tracking. navigate is still called and must not
                    // be null.
                    if (viewModel != null) {
                        viewModel.trackSettingsButtonClick("developer settings");
                    }
                    navigate.invoke(DevToolsDestination.INSTANCE);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) this.first;
                    kotlin.jvm.functions.Function1 navigate = (kotlin.jvm.functions.Function1) this.second;
                    if (viewModel != null) {
                        viewModel.trackSettingsButtonClick("appearance");
                    }
                    navigate.invoke(AppearanceDestination.INSTANCE);
                    return kotlin.Unit.INSTANCE;
                }
            // first and second are never cast or read on this path.
            default:
                throw new IllegalStateException("SettingsNavigationAction kind " + this.kind + " is in SettingsNavigationActionUnbuilt.java (not built)");
        }
    }
}
