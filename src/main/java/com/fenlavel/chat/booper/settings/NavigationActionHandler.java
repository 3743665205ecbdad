/*
 * Click action that sends the user to SubscriptionsDestination through the onSelect callback after
 * recording analytics. Kind 0 logs a CTA click tagged as coming from the swipe actions dropdown.
 * Any other kind logs a settings button click and a subscriptions settings click, and both are
 * skipped when there is no view model.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.analytics.PremiumCTASource;
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class NavigationActionHandler implements Function0 {

    public final int kind;
    public final SettingsViewModel viewModel;
    public final Function1 onSelect;

    public NavigationActionHandler(SettingsViewModel settingsViewModel, Function1 onSelect, int i) {
        kind = i;
        this.viewModel = settingsViewModel;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 dereferences the view model directly, so it must be built with a non-null
                // one.
                viewModel.trackCtaClick("Swipe Actions Dropdown");
                SubscriptionsDestination dest = SubscriptionsDestination.INSTANCE;
                onSelect.invoke(dest);

                return Unit.INSTANCE;
            }
            default: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackSettingsButtonClick("Subscriptions");
                }
                // Navigation still happens when the view model is null; only the tracking calls
                // are skipped.
                if (viewModel != null) {
                    viewModel.trackSubscriptionsSettingsClick(PremiumCTASource.SETTINGS);
                }
                SubscriptionsDestination dest = SubscriptionsDestination.INSTANCE;

                onSelect.invoke(dest);

                return Unit.INSTANCE;
            }
        }
    }
}
