/*
 * Composes one layout node that holds a line of text followed by an animated-visibility block,
 * with `visible` driving that block and InboxComposables.Slot13 as its content. The measure
 * policy, the composite key hash, the local map and the modifier are written into the node in a
 * fixed order before its children are emitted. The instance is invoked with a composer and a flags
 * word, and when the flags check fails the whole body is skipped.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.material3.li;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.Composer;
import f2.ComposeErrors;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedTextContent implements Function2 {
    public final String text;
    public final boolean visible;

    public AnimatedTextContent(String text, boolean visible) {
        this.text = text;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The first argument is bit 0 of changed, and the second is true unless the low two bits
        // equal 2. For example, changed 2 gives (0, false) and changed 3 gives (1, true). When
        // this returns false, composer.H() runs instead of the body.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            // The 8 passed to k_2.g and the flags value 54 go straight into the policy call, and
            // the resulting policy is written into the node below.
            androidx.compose.foundation.layout.c3_2 measurePolicy = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.g(8), androidx.compose.ui.d_2.a_2.k, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.n());
            androidx.compose.runtime.c2_2 localMap = composer.q();
            Modifier modifier = ComposedModifierKt.c(composer, Modifier.a_2.c);
            ComposeUiNode.b.getClass();
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
            // Without an applier, the node cannot be set up. This branch reports through
            // ComposeErrors.invalidApplier, and the throw null is reached only if that call
            // returns.
            if (composer.l() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.G();
            // The branch on composer.g() decides whether factory is passed to u() or r() is called
            // instead. The node setters below run in both cases.
            if (composer.g()) {
                composer.u(factory);
            } else {
                composer.r();
            }
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
            androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i);
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j);
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, modifier);
            li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662);
            // Each transition is three parts chained with b(). The exit chain is built in the same
            // shape from its own factory calls.
            androidx.compose.animation.t_2 enterTransition = EnterExitTransitionKt.f(null, 3).b(EnterExitTransitionKt.b(null, 15)).b(EnterExitTransitionKt.h(null, 0.0f, 0L, 7));
            androidx.compose.animation.v_2 exitTransition = EnterExitTransitionKt.g(null, 3).b(EnterExitTransitionKt.j(null, 15)).b(EnterExitTransitionKt.i(null, 0L, 7));
            // This call receives the enter and exit transitions built above and this.visible. The
            // values 1600518 and 18 are passed unchanged as its flags words.
            AnimatedVisibilityKt.d(androidx.compose.foundation.layout.e3_2.a, this.visible, null, enterTransition, exitTransition, null, InboxComposables.Slot13, composer, 1600518, 18);
            composer.v();
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
