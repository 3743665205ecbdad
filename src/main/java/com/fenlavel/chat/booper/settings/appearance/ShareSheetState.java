/*
 * Holds the exact arguments of an earlier SelectionBorder call so that the same call can be
 * repeated from composition. The selection flag, click handler, modifier, content and both flag
 * words are stored unchanged at construction and read back on each invoke.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

// Restart lambda that re-invokes SelectionBorder on recomposition.
public final class ShareSheetState implements Function2 {
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public ShareSheetState(boolean selected, Function0 onClick, Modifier modifier, ComposableLambdaImpl content, int changed, int defaults) {
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer = (Composer) object0;
        // Setting the low bit of changed before passing it on makes the repeated call run its body
        // instead of skipping; defaults is passed as is, and content is cast to Function2 for the
        // call.
        int flags = StringResources.updateChangedFlags(changed | 1);
        NewAppearanceSettingsScreenKt.SelectionBorder(this.selected, onClick, modifier, (kotlin.jvm.functions.Function2) content, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
