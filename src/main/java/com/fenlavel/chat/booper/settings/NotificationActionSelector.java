/*
 * Turns a selected option index into a settings action: the Integer is looked up in the captured
 * map of NotificationActionPreference values, and the matching preference is wrapped in
 * SettingsAction.NotificationAction and sent to SettingsViewModel.handle together with the stored
 * Context.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import app.report2.SettingsAction;

import com.fenlavel.datastore.BooperDataStore;

import java.util.Map;

import kotlin.Unit;

public final class NotificationActionSelector implements kotlin.jvm.functions.Function1 {
    public final Map preferences;
    public final SettingsViewModel viewModel;
    public final Context context;

    public NotificationActionSelector(Map map, SettingsViewModel settingsViewModel, Context context) {
        this.preferences = map;
        this.viewModel = settingsViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object) {
        Integer actionId = (Integer) object;
        // Throws NullPointerException on a null index before the map is read.
        actionId.getClass();
        BooperDataStore.NotificationActionPreference targetPreference = (BooperDataStore.NotificationActionPreference) this.preferences.get(actionId);
        // An index missing from the map, or mapped to null, stops here with IllegalStateException,
        // so handle is never called with a null preference.
        if (targetPreference == null) {
            throw new IllegalStateException("Invalid selection");
        }
        // Only reached with a non-null preference; the same Context captured at construction is
        // used on every call.
        this.viewModel.handle(new SettingsAction.NotificationAction(targetPreference), this.context);
        return Unit.INSTANCE;
    }
}
