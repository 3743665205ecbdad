/*
 * Handles a new value from a boolean preference toggle. Each invoke wraps the preference, view
 * model, new value and Context in a fresh InboxActionLambda, then passes the raw Boolean and that
 * lambda to the stored onToggle callback, so onToggle receives both the value and the action bound
 * to it.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import com.fenlavel.chat.booper.inbox.view.InboxActionLambda;
import com.fenlavel.datastore.BeeperBoolPref;

import kotlin.Unit;

public final class BoolPrefToggleHandler implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function2 $onToggle;
    public final BeeperBoolPref $pref;
    public final SettingsViewModel $viewModel;
    public final Context $context;

    public BoolPrefToggleHandler(kotlin.jvm.functions.Function2 function2, BeeperBoolPref beeperBoolPref, SettingsViewModel settingsViewModel, Context context) {
        this.$onToggle = function2;
        this.$pref = beeperBoolPref;
        this.$viewModel = settingsViewModel;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object object) {
        Boolean value = (Boolean) object;
        // Unboxing throws NullPointerException on a null argument, before any lambda is built or
        // onToggle is called.
        boolean newValue = value;
        InboxActionLambda inboxActionLambda = new InboxActionLambda(this.$pref, this.$viewModel, newValue, this.$context);
        // The boxed Boolean, not the unboxed copy, is the first argument to onToggle.
        this.$onToggle.invoke(value, inboxActionLambda);
        return Unit.INSTANCE;
    }
}
