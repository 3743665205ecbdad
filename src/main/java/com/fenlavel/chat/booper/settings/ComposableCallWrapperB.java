/*
 * Replays a SettingsScreensKt.TitledSettingsPage call with a captured plain String title instead
 * of a title lambda. The other captured arguments are the action, the scroll state, the trailing
 * slot, the container and content colours, the body lambda, and the changed and defaults masks.
 * The call goes to whatever Composer the wrapper is invoked with.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import recompose.ChangedFlags;

public final class ComposableCallWrapperB implements Function2 {
    public final String title;
    public final Function0 action;
    public final ScrollState scrollState;
    public final Function2 trailing;
    public final long containerColor;
    public final long contentColor;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public ComposableCallWrapperB(String str, Function0 actionCallback, ScrollState scrollState, Function2 function2, long containerColor, long contentColor, ComposableLambdaImpl composableLambdaImpl, int changed, int defaults) {
        this.title = str;
        this.action = actionCallback;
        this.scrollState = scrollState;
        this.trailing = function2;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = composableLambdaImpl;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Setting bit 0 on the captured changed mask gives the flags, e.g. 4 becomes 5 before
        // ChangedFlags.update, and the captured defaults mask is passed unaltered.
        int flags = ChangedFlags.update(this.changed | 1);
        long containerColor = this.containerColor;
        // Only the body lambda needs a cast to Function2, because the title is already the String
        // the callee takes.
        SettingsScreensKt.TitledSettingsPage(this.title, this.action, this.scrollState, this.trailing, containerColor, this.contentColor, (kotlin.jvm.functions.Function2) this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
