/*
 * Replays a TopLevelSettingsScreenKt.SettingsCard call against the Composer it is invoked with,
 * using the stored modifier, screen state, click action, float size and content lambda.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import recompose.ChangedFlags;
import screen.ScreenState;

public final class TopLevelSettingsScreenComposable implements Function2 {
    public final Modifier modifier;
    public final ScreenState screenState;
    public final Function0 onClick;
    public final float size;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public TopLevelSettingsScreenComposable(Modifier modifier, ScreenState screenState, Function0 actionCallback, float size, ComposableLambdaImpl composableLambdaImpl, int changed, int defaults) {
        this.modifier = modifier;
        this.screenState = screenState;
        this.onClick = actionCallback;
        this.size = size;
        this.content = composableLambdaImpl;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The captured changed mask gets bit 0 set before ChangedFlags.update, e.g. 0 becomes 1,
        // and the defaults mask is forwarded as captured.
        int flags = ChangedFlags.update(this.changed | 1);
        Modifier modifier = this.modifier;
        // Unlike the SettingsPage wrappers, the content lambda is passed as a ComposableLambdaImpl
        // without a cast, because SettingsCard accepts it in that form.
        TopLevelSettingsScreenKt.SettingsCard(modifier, this.screenState, this.onClick, this.size, this.content, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
