/*
 * A click callback that first records an analytics event on the settings view model and then
 * navigates to PremiumDestination through onNavigate. Code 0 records a CTA click labelled Swipe
 * Actions. Code 1 records a CTA click labelled App Icon Row. Any other code records a
 * subscriptions-settings click with PremiumCTASource.SETTINGS.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.analytics.PremiumCTASource;
import com.fenlavel.chat.booper.ui.navigation.settings.PremiumDestination;

public final class SettingsItemClickAction implements kotlin.jvm.functions.Function0 {
    public final int actionType;
    public final SettingsViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onNavigate;

    public SettingsItemClickAction(SettingsViewModel settingsViewModel, kotlin.jvm.functions.Function1 function1, int actionType) {
        this.actionType = actionType;
        this.viewModel = settingsViewModel;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        switch (actionType) {
            // This case calls viewModel with no null check, so a null view model throws before
            // navigation. The other cases skip tracking when it is null and still navigate.
            case 0:
                this.viewModel.trackCtaClick("Swipe Actions");
                this.onNavigate.invoke(PremiumDestination.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                SettingsViewModel settingsViewModel = this.viewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.trackCtaClick("App Icon Row");
                }
                // Navigation runs whether or not the event was recorded.
                this.onNavigate.invoke(PremiumDestination.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                SettingsViewModel settingsViewModel2 = this.viewModel;
                if (settingsViewModel2 != null) {
                    settingsViewModel2.trackSubscriptionsSettingsClick(PremiumCTASource.SETTINGS);
                }
                this.onNavigate.invoke(PremiumDestination.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
