/*
 * Captures the pieces of a bug report screen: a click handler, an enabled switch, header and body
 * composable lambdas, and an action. When invoked with a composer, it passes them all to
 * BugReportScreenKt.BugReportScreen.
 */
package com.fenlavel.chat.booper.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class OnboardingSectionRenderer implements Function2 {
    public final Function0 onClick;
    public final boolean enabled;
    public final ComposableLambdaImpl header;
    public final Function2 action;
    public final ComposableLambdaImpl body;

    public OnboardingSectionRenderer(Function0 onClick, boolean enabled, ComposableLambdaImpl header, Function2 action, ComposableLambdaImpl body, int extraFlags) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.header = header;
        this.action = action;
        this.body = body;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The value given to the update call is a fixed constant, not taken from changedArg or any
        // field, so newFlags is the same on each call.
        int newFlags = StringResources.updateChangedFlags(24961);
        // header and body are cast to Function2 to fit the screen's parameter types. The cast
        // relies on ComposableLambdaImpl implementing Function2.
        BugReportScreenKt.BugReportScreen(onClick, enabled, (Function2) header, action, (Function2) body, composer, newFlags);
        return Unit.INSTANCE;
    }
}
