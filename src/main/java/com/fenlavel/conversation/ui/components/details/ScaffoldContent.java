/*
 * Captures a nested composable lambda, an int mode, an enabled flag, a click callback and a flag
 * int, and forwards them to ContactInfoComponents.ActionButton when invoked with a Composer.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScaffoldContent implements Function2 {
    public final ComposableLambdaImpl content;
    /**
     * mode is handed to ActionButton as is; unlike PlaybackControlContent, this class does not
     * branch on it.
     */
    public final int mode;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public ScaffoldContent(ComposableLambdaImpl composableLambdaImpl, int i, boolean z10, Function0 actionCallback, int i2, int i3) {
        this.content = composableLambdaImpl;
        this.mode = i;
        this.enabled = z10;
        this.onClick = actionCallback;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first flag word is always the constant 7 through StringResources.updateChangedFlags.
        // The stored changedFlags travels only as the final argument, without that call, so
        // swapping the two would change what ActionButton receives.
        ContactInfoComponents.ActionButton(this.content, this.mode, this.enabled, this.onClick, composer, StringResources.updateChangedFlags(7), this.changedFlags);
        return Unit.INSTANCE;
    }
}
