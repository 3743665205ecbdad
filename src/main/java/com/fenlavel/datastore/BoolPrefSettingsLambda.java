/*
 * One-argument function whose four untyped fields mean different things per variant. Variant 0
 * reads them as a bool pref, view model, preference scope and context. Given a Boolean, it tracks
 * the toggle when an analytics title exists and dispatches SetBoolPreference, the same steps
 * BoolPrefSaveAction runs later. Any other variant reads first and third as sets, second as an
 * item and fourth as a compose state. It adds the item to the first set and returns a new e_2$a
 * built from them.
 */
package com.fenlavel.datastore;

import android.content.Context;

import com.fenlavel.chat.booper.settings.SettingsViewModel;

import java.util.Set;

import kotlin.Unit;

import p7.e_2$a;

import app.report2.SettingsAction;

public final class BoolPrefSettingsLambda implements kotlin.jvm.functions.Function1 {

    // Selects the toggle handler or the set-tracking effect.
    public final int variant;

    /**
     * The bool pref in variant 0; otherwise a mutable Set that receives second.
     */
    public final Object first;

    /**
     * The view model in variant 0; otherwise the item added to first.
     */
    public final Object second;

    /**
     * The preference scope in variant 0; otherwise a second Set handed to the returned object.
     */
    public final Object third;

    /**
     * The context in variant 0; otherwise the compose state handed to the returned object.
     */
    public final Object fourth;

    public BoolPrefSettingsLambda(Object obj, Object obj2, Object obj3, Object obj4, int variant) {
        this.variant = variant;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        // Fields are cast only inside each branch, so a lambda built with mismatched types fails
        // with ClassCastException at invoke time, not at construction.
        switch (this.variant) {
            case 0:
                BeeperBoolPref beeperBoolPref = (BeeperBoolPref) this.first;
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.second;
                PreferenceScope preferenceScope = (PreferenceScope) this.third;
                Context context = (Context) this.fourth;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = beeperBoolPref.titleForAnalytics;
                if (str != null) {
                    settingsViewModel.trackSettingToggled(str, booleanValue);
                }
                settingsViewModel.handle(new SettingsAction.SetBoolPreference(beeperBoolPref, booleanValue, preferenceScope), context);
                return Unit.INSTANCE;
            default:
                Set set = (Set) this.first;
                Set set2 = (Set) this.third;
                androidx.compose.runtime.l1_2 state = (androidx.compose.runtime.l1_2) this.fourth;
                androidx.compose.runtime.m0_2 effectScope = (androidx.compose.runtime.m0_2) obj;
                Object item = this.second;
                // The item is added before e_2$a is built, so it receives the same set already
                // holding the item; adding an item that is already present leaves the set
                // unchanged.
                set.add(item);
                return new e_2$a(set, item, set2, state);
        }
    }
}
