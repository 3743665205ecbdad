/*
 * Draws the icon for one space preset: it loads the painter for the preset kind's icon resource
 * through Painters.load and hands it to w0_2.a, with a modifier sized to 28 by SizeKt.o.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.w0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import res.Painters;

public final class SpaceItemIconLambda implements Function2 {
    public final InboxViewModel.Space.Preset preset;

    public SpaceItemIconLambda(InboxViewModel.Space.Preset preset) {
        this.preset = preset;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the check on the low bits of changedArg fails, for example for a value of 2, H is
        // called and no icon is loaded.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            Modifier modifier = SizeKt.o(Modifier.Companion.c, 28);
            // The flags OR Painter.$stable with 48 and 384, and 120 is passed as the final int.
            w0_2.a(Painters.load(this.preset.kind().iconRes(), composer, 0), null, modifier, null, null, 0.0f, null, composer, Painter.$stable | 48 | 384, 120);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
