/*
 * Holds the arguments for one of two composable calls so they can be run later as a Function2 of
 * (Composer, Integer). Each constructor fixes kind, 0 for the profile avatar and 1 for the option
 * prompt, and reuses the same fields for different types. The branches cast those fields back when
 * invoke runs.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.runtime.Composer;

import app.settings.compose.OptionComponentsKt;
import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;

public final class ChatAccountsComposable implements Function2 {
    /**
     * A String title for kind 0 and a Function2 content for kind 1.
     */
    public final Object first;
    /**
     * A second String for kind 0 and a Map for kind 1.
     */
    public final Object extra;
    public final Function callback;
    /**
     * The changed mask captured when this object was built; kind 1 sets its lowest bit before
     * passing it on.
     */
    public final int changed;
    public final boolean enabled;
    public final int flags;
    public final int kind;

    /**
     * Builds kind 0; the Function0 is stored in callback and is cast back in invoke.
     */
    public ChatAccountsComposable(String str, String str2, boolean z, Function0 actionCallback, int i, int i2) {
        this.kind = 0;
        this.first = str;
        this.extra = str2;
        this.enabled = z;
        this.callback = actionCallback;
        this.flags = i;
        this.changed = i2;
    }

    /**
     * Builds kind 1; the Function1 goes into callback and the Map into extra.
     */
    public ChatAccountsComposable(Function2 function2, boolean z, int i, Map map, Function1 function1, int i2) {
        this.kind = 1;
        this.first = function2;
        this.enabled = z;
        this.flags = i;
        this.extra = map;
        this.callback = function1;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Hands the composer and the raw Integer to drawProfileAvatar and returns whatever
                // it returns.
                return ChatAccountsScreenKt.drawProfileAvatar((String) this.first, (String) this.extra, this.enabled, (Function0) this.callback, this.flags, this.changed, (Composer) obj, (Integer) obj2);
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORing with 1 sets the lowest bit, so a stored mask of 0 becomes 1 and 6 becomes
                // 7, before updateChangedFlags runs.
                int updateChangedFlags = StringResources.updateChangedFlags(this.changed | 1);
                OptionComponentsKt.optionPrompt((Function2) this.first, this.enabled, this.flags, (Map) this.extra, (Function1) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
