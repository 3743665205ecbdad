/*
 * Selection callback that maps an Integer index to a swipe preference through a stored map. It
 * sends that preference to the view model as an InboxSwipeLeft settings action, together with the
 * stored Context.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import app.report2.SettingsAction;

import com.fenlavel.datastore.BooperDataStore;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.Unit;

public final class SwipePreferenceSelectionHandler implements Function1 {

    public final Map preferencesByIndex;
    public final SettingsViewModel viewModel;
    public final Context context;

    public SwipePreferenceSelectionHandler(Map map, SettingsViewModel settingsViewModel, Context context) {
        this.preferencesByIndex = map;
        this.viewModel = settingsViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object o) {

        // An index with no entry, or one mapped to null, throws IllegalStateException instead of
        // sending an action; for example, index 5 in a map keyed 0 to 2 throws.
        BooperDataStore.SwipePreference swipePref = (BooperDataStore.SwipePreference) preferencesByIndex.get((Integer) o);
        if (swipePref == null)
            throw new IllegalStateException("Invalid selection");

        SettingsAction.InboxSwipeLeft action = new SettingsAction.InboxSwipeLeft(swipePref);
        viewModel.handle(action, context);

        return Unit.INSTANCE;
    }
}
