/*
 * Runs one of two text composables, keyed by kind, from a single stored int, as a Function2 of
 * (Composer, Integer). Kind 0 forwards the int to buttonLabelContent; any other kind resolves it
 * as a string resource and renders that text when the composer allows.
 */
package com.fenlavel.chat.booper.connect.ui.list;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class NetworkItemButtonComposable implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * The first parameter is stored in changed and the second in kind.
     */
    public NetworkItemButtonComposable(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return NetworkItemButtonKt.buttonLabelContent(this.changed, (Composer) obj, (Integer) obj2);
            default:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // A mask whose low two bits are 2 passes false; 0, 1 or 3 pass true.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    // For this kind, changed is used as the string resource passed to
                    // stringResource; every other text argument is left at a zero, null or false
                    // placeholder.
                    li.b(StringResources.stringResource(composer, this.changed), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
        }
    }
}
