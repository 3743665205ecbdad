/*
 * Turns a boolean change into a call on a two-argument content function. For each incoming value
 * it builds a BoolPrefSaveAction bound to that value, then gives the content both the value and
 * the action. The content therefore decides whether and when the save runs.
 */
package com.fenlavel.datastore;

import android.content.Context;

import com.fenlavel.chat.booper.settings.SettingsViewModel;

import kotlin.Unit;

public final class BoolPrefChangeLambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function2 content;
    public final BeeperBoolPref pref;
    public final SettingsViewModel viewModel;
    public final PreferenceScope preferenceScope;
    public final Context context;

    public BoolPrefChangeLambda(kotlin.jvm.functions.Function2 content, BeeperBoolPref beeperBoolPref, SettingsViewModel settingsViewModel, PreferenceScope preferenceScope, Context context) {
        this.content = content;
        this.pref = beeperBoolPref;
        this.viewModel = settingsViewModel;
        this.preferenceScope = preferenceScope;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean: a null throws NullPointerException at
        // booleanValue, and another type throws ClassCastException.
        Boolean value = (Boolean) obj;
        BoolPrefSaveAction boolPrefSaveAction = new BoolPrefSaveAction(this.pref, this.viewModel, value.booleanValue(), this.preferenceScope, this.context);
        // The boxed value is passed to the content, not the unboxed copy used to build the action.
        this.content.invoke(value, boolPrefSaveAction);
        return Unit.INSTANCE;
    }
}
