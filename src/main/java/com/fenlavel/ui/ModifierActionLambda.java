/*
 * Replays ActionButtonKt.ActionButtonContent with a captured modifier, click callback and the two
 * masks, using the composer supplied to invoke.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ModifierActionLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final Modifier modifier;
    public final Function0 onClick;

    public ModifierActionLambda(Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // changed has bit 0 set before updateChangedFlags, so 0 gives 1 and 5 stays 5, while
        // defaults goes through unchanged. onClick is only passed on, never called here.
        ActionButtonKt.ActionButtonContent(this.modifier, this.onClick, (Composer) composerObject, StringResources.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
