/*
 * Runs one of two composables, keyed by kind, from a single stored int, as a Function2 of
 * (Composer, Integer). Kind 0 forwards that int to addAccountItemContent; any other kind uses it
 * as a painter resource and draws a 24-sized icon when the composer allows.
 */
package com.fenlavel.chat.booper.connect.ui.list;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.v9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import res.PainterResources;

public final class NetworkAddAccountComposable implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * The first parameter is stored in changed and the second in kind.
     */
    public NetworkAddAccountComposable(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Here the stored int is passed on as the first argument, together with the
                // incoming composer and Integer.
                return NetworkAddAccountItemKt.addAccountItemContent(this.changed, (Composer) obj, (Integer) obj2);
            default:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // A mask of 2 passes false as the second argument; 0, 1 or 3 pass true.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    Modifier modifier = SizeKt.o(Modifier.a_2.c, 24);
                    // For this kind, changed holds the resource passed to painterResource rather
                    // than a changed mask.
                    Painter painter = PainterResources.painterResource(this.changed, composer, 0);
                    int i2 = Painter.$stable;
                    // The flags OR Painter.$stable with 432; the 8 and the null, zero and modifier
                    // arguments are passed as written.
                    v9_2.a(painter, null, modifier, 0L, composer, i2 | 432, 8);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
        }
    }
}
