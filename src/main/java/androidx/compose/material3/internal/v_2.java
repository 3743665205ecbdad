/*
 * Holds two composable bodies selected by c, which is set only by the constructor that was used.
 * Variant 0 re-invokes d0_2.p with the captured flag and content. Variant 1 emits a padded layout
 * node holding a tinted icon whose color depends on the enabled flag.
 */
package androidx.compose.material3.internal;

import app.media.util.ComposeFlags;

import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public final class v_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final boolean d;
    public final kotlin.jvm.functions.Function2 f;

    /**
     * This constructor selects variant 1, the node-emitting branch.
     */
    public v_2(boolean enabled, kotlin.jvm.functions.Function2 content) {
        c = 1;
        this.d = enabled;
        f = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.c) {
            case 0:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                    ((Integer) changedObj).getClass();
                    // This branch always passes the constant 1 through updateChangedFlags and
                    // never uses a stored flag value.
                    int changed = ComposeFlags.updateChangedFlags(1);
                    androidx.activity.compose.d0_2.p(d, f, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                    int intValue = (Integer) changedObj;
                    // The node is emitted only when composer.s accepts the flags; otherwise only
                    // composer.H is called, as when (flags & 3) equals 2.
                    if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                        float padding = com.fenlavel.chat.booper.settings.components.ComponentDefaults.ContentPadding;
                        // Only the first padding value is set from
                        // ComponentDefaults.ContentPadding; the other three are 0 and 14 is a
                        // fixed mask argument.
                        Modifier modifier = r2_2.j(Modifier.a_2.c, padding, 0.0F, 0.0F, 0.0F, 14);
                        androidx.compose.ui.layout.m0_2 measurePolicy = androidx.compose.foundation.layout.s.d(
                                androidx.compose.ui.d_2.a_2.a, false);
                        int hashCode = Long.hashCode(composer.n());
                        androidx.compose.runtime.c2_2 localMap = composer.q();
                        Modifier materialized = ComposedModifierKt.c(composer, modifier);
                        ComposeUiNode.b.getClass();
                        kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                        // A null composer.l() ends the branch through ComposeErrors.invalidApplier
                        // and a throw, before the node group is opened.
                        if (composer.l() == null) {
                            f2.ComposeErrors.invalidApplier();
                            throw null;
                        }
                        composer.G();
                        // composer.u creates a new node from the factory when composer.g is true;
                        // otherwise composer.r is called, and the node is then configured with the
                        // policy, locals, hash and modifier in that order.
                        if (composer.g()) {
                            composer.u(factory);
                        } else {
                            composer.r();
                        }
                        w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                        w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                        w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                        w3_2.c(composer, ComposeUiNode.Companion.j);
                        w3_2.d(composer, ComposeUiNode.Companion.d, materialized);
                        long iconColor;
                        // Each color branch passes its own key to composer.P and calls composer.J
                        // after the read, so the enabled and disabled paths keep separate groups.
                        if (d) {
                            composer.P(1451495025);
                            iconColor = ((androidx.compose.material3.o2_2) composer.Q(androidx.compose.material3.p2_2.a)).s;
                            composer.J();
                        } else {
                            composer.P(1451497140);
                            // Disabled state uses the color at reduced alpha.
                            iconColor = androidx.compose.ui.graphics.e0_2.c(
                                    ((androidx.compose.material3.o2_2) composer.Q(androidx.compose.material3.p2_2.a)).q,
                                    0.38F, 0.0F, 0.0F, 0.0F, 14);
                            composer.J();
                        }
                        // The icon receives the chosen color, the o value read from rk_2.a, and
                        // the captured content function, and it is emitted before composer.v
                        // closes the node.
                        com.fenlavel.chat.booper.settings.components.ComponentIcons.TintedIcon(iconColor,
                                ((qk_2) composer.Q(rk_2.a)).o, f, composer, 0);
                        composer.v();
                    } else {
                        composer.H();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor selects variant 0; the flags argument is not stored.
     */
    public v_2(boolean enabled, kotlin.jvm.functions.Function2 content, int changed) {
        c = 0;
        this.d = enabled;
        f = content;
    }
}
