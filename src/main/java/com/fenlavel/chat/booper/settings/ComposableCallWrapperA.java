/*
 * Captures every argument of a SettingsScreensKt.SettingsPage call and replays that call against
 * whatever Composer it is invoked with. The captured arguments are the title and body lambdas, the
 * action, the scroll state, the trailing slot, two colours, and the changed and defaults masks.
 * The colours are kept as raw long values and passed on unchanged.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import recompose.ChangedFlags;

public final class ComposableCallWrapperA implements Function2 {
    public final ComposableLambdaImpl titleContent;
    public final Function0 action;
    public final ScrollState scrollState;
    public final Function2 trailing;
    public final long containerColor;
    public final long contentColor;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public ComposableCallWrapperA(ComposableLambdaImpl titleContent, Function0 actionCallback, ScrollState scrollState, Function2 function2, long containerColor, long contentColor, ComposableLambdaImpl content, int changed, int defaults) {
        this.titleContent = titleContent;
        this.action = actionCallback;
        this.scrollState = scrollState;
        this.trailing = function2;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Flags are rebuilt from the captured changed mask with its lowest bit forced on, so a
        // captured mask of 6 becomes 7 before ChangedFlags.update; the incoming mask plays no part
        // in them.
        int flags = ChangedFlags.update(this.changed | 1);
        long containerColor = this.containerColor;
        // Both lambdas are cast to Function2 because that is the form SettingsPage takes them in,
        // and the defaults mask goes through as captured.
        SettingsScreensKt.SettingsPage((kotlin.jvm.functions.Function2) this.titleContent, this.action, this.scrollState, this.trailing, containerColor, this.contentColor, (kotlin.jvm.functions.Function2) this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
