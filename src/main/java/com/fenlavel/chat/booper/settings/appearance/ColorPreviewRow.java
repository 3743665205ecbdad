package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import checks.ComposeChecks;

/**
 * One row with a color preview. A button built from onClick and shape follows it only when
 * subtitle is non-empty.
 */
public final class ColorPreviewRow implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final androidx.compose.ui.graphics.e0_2 color;
    public final boolean enabled;
    public final String subtitle;
    public final kotlin.jvm.functions.Function1 onClick;
    public final l1_2 shape;

    public ColorPreviewRow(String label, androidx.compose.ui.graphics.e0_2 color, boolean enabled, String subtitle, kotlin.jvm.functions.Function1 onClick, l1_2 shape) {
        this.label = label;
        this.color = color;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        if (composer.s(flags & 1, (flags & 3) != 2)) {
            c3_2 measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(4), androidx.compose.ui.d_2.a_2.k, composer, 54);

            int hashCode = Long.hashCode(composer.n());
            c2_2 compositionContext = composer.q();
            Modifier modifier = ComposedModifierKt.c(composer, Modifier.a_2.c);
            ComposeUiNode.b.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;

            // A null from composer.l() goes to ComposeChecks.invalidApplier(). The throw after it
            // is reached only if that call returns.
            if (composer.l() == null) {
                ComposeChecks.invalidApplier();
                throw null;
            } else {
                composer.G();
                // Whichever way composer.g() chooses, the same five w3_2 writes follow, and
                // composer.v() must close the block.
                if (composer.g()) {
                    composer.u(nodeFactory);
                } else {
                    composer.r();
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                w3_2.d(composer, ComposeUiNode.Companion.f, compositionContext);
                w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                w3_2.c(composer, ComposeUiNode.Companion.j);
                w3_2.d(composer, ComposeUiNode.Companion.d, modifier);

                String label = this.label;
                androidx.compose.ui.graphics.e0_2 color = this.color;
                boolean enabled = this.enabled;
                NewAppearanceSettingsScreenKt.ColorPreview(label, color, enabled, composer, 0);
                // Each branch opens composer.P with its own constant and closes with composer.J.
                // Keep the pairs matched when editing.
                if (this.subtitle.length() > 0) {
                    composer.P(1257902899);
                    kotlin.jvm.functions.Function1 onClick = this.onClick;
                    boolean changed = composer.O(onClick);
                    Object action = composer.B();
                    // Only onClick is checked. A new shape with the same onClick keeps the old
                    // action, which still holds the earlier shape.
                    if (changed || action == Composer.a_2.a) {
                        action = new com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeInputAction(onClick, this.shape, 2);
                        composer.t(action);
                    }
                    // The button's enabled state follows the same enabled flag as the preview.
                    r9_2.b((kotlin.jvm.functions.Function0) action, null, enabled, null, null, AppearanceComposables.colorButtonContent, composer, 1572864, 58);
                    composer.J();
                } else {
                    composer.P(1258570794);
                    composer.J();
                }
                composer.v();
                return kotlin.Unit.INSTANCE;
            }
        } else {
            composer.H();
            return kotlin.Unit.INSTANCE;
        }
    }
}
