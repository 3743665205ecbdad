/*
 * Replays one of three composable calls with three captured arguments, acting as a Function2 over
 * (Composer, Integer). Kind 0 calls DefaultTextContextMenuDropdownProvider_androidKt.c. Kind 1
 * calls y2_2.b. Any other kind calls RadioButtonsKt.RadioButtonGroup. The first two kinds forward
 * d | 1 through StringResources.updateChangedFlags. The last kind hands d and the incoming integer
 * over untouched.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.material.y2_2;
import androidx.compose.material.z2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.d0_2;

import com.fenlavel.chat.booper.connect.ui.RadioButtonsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.media.util.StringResources;

import textcontext.TextContextMenuData;

public final class r_2 implements Function2 {
    /**
     * Picks the branch in invoke: 0, 1, or any other value for the radio-button group.
     */
    public final int c;
    public final Object f;
    public final Object g;
    public final Function n;
    public final int d;

    /**
     * The argument order is (f, g, n, changed, kind), so the kind comes last.
     */
    public r_2(Object first, Object second, Function third, int changed, int kind) {
        c = kind;
        f = first;
        g = second;
        n = third;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.c) {
            case 0:
                {
                    TextContextMenuData textContextMenuData = (TextContextMenuData) this.f;
                    androidx.compose.foundation.text.contextmenu.provider.j provider = (androidx.compose.foundation.text.contextmenu.provider.j) this.g;
                    Function0 actionCallback = (Function0) this.n;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    // The incoming Integer is unboxed but unused, and only the stored bits in d,
                    // with bit 0 set, are forwarded.
                    DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuData, provider, actionCallback, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // For kind 1, f must be a z2_2, g a Modifier and n a Function3, or the casts
                    // throw.
                    z2_2 menuState = (z2_2) this.f;
                    Modifier modifier = (Modifier) this.g;
                    Function3 function3 = (Function3) this.n;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    y2_2.b(menuState, modifier, function3, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    List list = (List) this.f;
                    d0_2 value = (d0_2) this.g;
                    Function1 function1 = (Function1) this.n;
                    Composer composer = (Composer) composerObject;
                    // This branch alone uses the incoming Integer value.
                    int intValue = (Integer) changedObject;
                    // The result of RadioButtonGroup is returned directly, rather than
                    // Unit.INSTANCE, and d goes in unchanged before the composer.
                    return RadioButtonsKt.RadioButtonGroup(list, value, function1, d, composer, intValue);
                }
        }
    }
}
