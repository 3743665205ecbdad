/*
 * Composable content lambda taking a Composer and boxed change flags, with behaviour chosen by
 * kind. Kind 0 passes the icon resource to DynamicLoginUIKt.showWhatsAppSetupInstructions and
 * returns its result. Every other kind builds a layout node inline and draws the icon resource
 * inside it.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.s;
import androidx.compose.foundation.w0_2;
import androidx.compose.material3.g3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.e0_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.m0_2;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IconContentLambda implements Function2 {
    public final int iconRes;
    public final int kind;

    public IconContentLambda(int iconRes, int kind) {
        this.kind = kind;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // The flags arrive boxed, so they are unboxed through Number before use.
                int changed = ((Number) changedObj).intValue();
                return DynamicLoginUIKt.showWhatsAppSetupInstructions(this.iconRes, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // The test uses only the two lowest bits of changed, which make it false only when
                // they equal 2: changed 6 (binary 110) has low bits 10 and takes the else branch,
                // while changed 0 or 5 draws the content.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    // Full-size box holding a 16dp icon tinted with the current content color
                    Modifier.Companion companion = Modifier.Companion.c;
                    Modifier modifier = SizeKt.c(companion, 1.0f);
                    m0_2 measurePolicy = s.d(androidx.compose.ui.d_2.a_2.e, false);
                    // The key from composer.n() is a long, so Long.hashCode folds it into the int
                    // that the node setup at w3_2.b expects.
                    int compoundKeyHash = Long.hashCode(composer.n());
                    c2_2 localMap = composer.q();
                    Modifier materializedModifier = ComposedModifierKt.c(composer, modifier);
                    Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                    // This branch ends by throwing, so the node is built only when composer.l() is
                    // non-null.
                    if (composer.l() == null) {
                        f2.c_2.F();
                        throw null;
                    }
                    composer.G();
                    // The node factory is passed to the composer only when composer.g() is true;
                    // otherwise composer.r() is called.
                    if (composer.g()) {
                        composer.u(factory);
                    } else {
                        composer.r();
                    }
                    // The measure policy, the local map, the key hash and the materialized
                    // modifier are all written between composer.G() and composer.v(), so they
                    // apply to the same node as the icon.
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                    w3_2.b(composer, compoundKeyHash, ComposeUiNode.Companion.i);
                    w3_2.c(composer, ComposeUiNode.Companion.j);
                    w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier);
                    Painter painter = l2.b_2.a(this.iconRes, composer, 0);
                    Modifier iconModifier = SizeKt.o(companion, 16);
                    // The tint is read from a composition local when this runs, and its raw long
                    // is wrapped in the color filter passed to the image call.
                    long tint = ((e0_2) composer.Q(g3_2.a_6)).a;
                    w0_2.a(painter, null, iconModifier, null, null, 0.0f, new androidx.compose.ui.graphics.t_2(tint, 5), composer, Painter.$stable | 0x1b0, 56);
                    // Comes after the image call, so the icon is emitted inside the node begun by
                    // composer.G().
                    composer.v();
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
