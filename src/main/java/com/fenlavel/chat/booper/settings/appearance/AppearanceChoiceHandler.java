/*
 * Turns a user choice from the appearance settings into view-model calls, with the stored kind
 * picking one of two behaviours. Kind 0 takes a numeric theme choice, records a theme name and
 * sends a ThemeSelection event carrying the same number and the shared PreferenceScope. Any other
 * kind takes a wallpaper Uri and sends WallpaperSelected with that same scope.
 */
package com.fenlavel.chat.booper.settings.appearance;

import android.net.Uri;

import com.fenlavel.datastore.PreferenceScope;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AppearanceChoiceHandler implements Function1 {
    public final int kind;
    public final AppearanceSettingsViewModel viewModel;
    public final PreferenceScope settings;

    public AppearanceChoiceHandler(AppearanceSettingsViewModel viewModel, PreferenceScope settings, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a Number and other kinds expect a Uri, so an argument of the wrong type
        // fails with ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj).intValue();
                AppearanceSettingsViewModel viewModel = this.viewModel;
                PreferenceScope settings = this.settings;
                // Only 3, 4 and 5 act: for example, 3 selects "dynamic" and then sends
                // ThemeSelection(3, settings), while 0, 1, 2 or 6 fall through and only return
                // Unit.
                if (intValue == 3) {
                    viewModel.selectTheme("dynamic");
                    viewModel.onEvent(new AppearanceSettingsViewModel.AppearanceSettingsEvent.ThemeSelection(3, settings));
                } else if (intValue == 4) {
                    viewModel.selectTheme("custom");
                    viewModel.onEvent(new AppearanceSettingsViewModel.AppearanceSettingsEvent.ThemeSelection(4, settings));
                } else if (intValue == 5) {
                    viewModel.selectTheme("beeper");
                    viewModel.onEvent(new AppearanceSettingsViewModel.AppearanceSettingsEvent.ThemeSelection(5, settings));
                }
                return Unit.INSTANCE;
            default:
                Uri uri = (Uri) obj;
                // A null Uri sends no event, and the call still returns Unit.
                if (uri != null) {
                    AppearanceSettingsViewModel.AppearanceSettingsEvent.WallpaperSelected event = new AppearanceSettingsViewModel.AppearanceSettingsEvent.WallpaperSelected(uri, this.settings);
                    this.viewModel.onEvent(event);
                }
                return Unit.INSTANCE;
        }
    }
}
