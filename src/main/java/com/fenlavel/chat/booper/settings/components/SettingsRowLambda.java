/*
 * Repeats a DelayButton call using values captured at construction: the click handler, modifier,
 * content padding, progress colour, progress flag, secondary action and content. It uses the
 * composer given as the first argument. The content is cast from ComposableLambdaImpl to Function2
 * for the call, and the default mask passed is 0.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

public final class SettingsRowLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final long progressColor;
    public final boolean showProgress;
    public final Function0 onSecondaryAction;
    public final ComposableLambdaImpl content;

    public SettingsRowLambda(Function0 onClick, Modifier modifier, PaddingValues contentPadding, long progressColor, boolean showProgress, Function0 onSecondaryAction, ComposableLambdaImpl content, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.progressColor = progressColor;
        this.showProgress = showProgress;
        this.onSecondaryAction = onSecondaryAction;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed flags are a fixed constant passed through updateChangedFlags; its low bit is
        // set, so DelayButton runs its body.
        int flags = StringResources.updateChangedFlags(1769521);
        DelayButtonKt.DelayButton(this.onClick, this.modifier, this.contentPadding, this.progressColor, this.showProgress, this.onSecondaryAction, (Function2) this.content, (Composer) obj, flags, 0);
        return Unit.INSTANCE;
    }
}
