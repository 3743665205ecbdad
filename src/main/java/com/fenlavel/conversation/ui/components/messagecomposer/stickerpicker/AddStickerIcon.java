/*
 * Emits a fixed-size container that holds the add-sticker drawable. invoke builds an outer
 * modifier from size and sets up a ComposeUiNode from ComposeUiNode.Companion.b. Through w3_2 it
 * writes that node's measure policy, composition state, hash key and materialized modifier, then
 * passes the painter, contentDescription and an iconSize-based modifier to v9_2.a. All three
 * constructor values are final, so a given instance renders with the same dimensions and label
 * every time it is invoked.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.v9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.m0_2;
import androidx.compose.ui.node.ComposeUiNode;

public final class AddStickerIcon implements kotlin.jvm.functions.Function2 {
    /**
     * Size applied to the outer container's modifier; independent of iconSize.
     */
    public final float size;
    public final String contentDescription;
    /**
     * Size applied only to the icon's own modifier, so changing size leaves the icon's dimension
     * unchanged.
     */
    public final float iconSize;

    public AddStickerIcon(float size, String contentDescription, float iconSize) {
        this.size = size;
        this.contentDescription = contentDescription;
        this.iconSize = iconSize;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        // The Integer carries bit flags. Bit 0 goes to composer.s as is, and the second argument
        // is false only when the low two bits equal 2. For example, 2 or 6 give false, while 0, 1,
        // 3 and 7 give true.
        int intValue = (Integer) i;
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            Modifier.a_2 companion = Modifier.a_2.c;
            Modifier modifier = SizeKt.o(companion, this.size);
            m0_2 measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.e, false);
            int hashCode = Long.hashCode(composer.n());
            c2_2 compositionState = composer.q();
            Modifier materializedModifier = ComposedModifierKt.c(composer, modifier);
            ComposeUiNode.b.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
            // With no applier, ComposeErrors.invalidApplier is called and throw null ends the
            // method with a NullPointerException if that call returns. No node is set up in that
            // case.
            if (composer.l() == null) {
                applier.ComposeErrors.invalidApplier();
                throw null;
            }
            composer.G();
            if (composer.g()) {
                composer.u(factory);
            } else {
                composer.r();
            }
            // The five w3_2 writes follow the u/r branch, so they apply to the node begun just
            // above, and they precede the icon, so the container is configured before its child is
            // emitted.
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.f, compositionState);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
            w3_2.c(composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier);
            // The drawable is loaded on each pass that reaches this branch. Only
            // contentDescription from this instance goes with it, so a null description reaches
            // v9_2.a as null.
            Painter painter = painters.PainterResources.painterResource(com.fenlavel.android.R.drawable.composer_new_add_icon, composer, 0);
            Modifier iconModifier = SizeKt.o(companion, this.iconSize);
            int i2 = Painter.$stable;
            v9_2.a(painter, this.contentDescription, iconModifier, 0L, composer, i2, 8);
            composer.v();
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
