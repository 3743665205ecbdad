/*
 * Two-argument composable lambda that emits one layout node with a top-start box measure policy,
 * then wraps the captured content so it sees the captured color and a typography-derived text
 * style. invoke first asks the composer whether to run and skips the whole group if not. Otherwise
 * it builds the modifier from the three padding floats and the tooltip padding, emits or reuses
 * the node, sets its policy, locals, key hash and modifier, then composes content inside it before
 * closing the node.
 */
package com.fenlavel.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.g3_2;
import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.j2_2;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.tasks.LocalStyleProvider;

import composables.ComposeErrors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BoxedContentComposable implements Function2 {
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final long color;
    public final ComposableLambdaImpl content;

    public BoxedContentComposable(float paddingStart, float paddingTop, float paddingEnd, long color,
            ComposableLambdaImpl content) {
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // The run decision comes from the incoming int: for 3 the low bits are not 2 and bit 0 is
        // 1, for 2 both values are false, and shouldExecute receives those two values.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier modifier = r2_2.e(SizeKt.r(Modifier.Companion, this.paddingStart, this.paddingTop,
                    this.paddingEnd, 0.0F, 8), BeeperTooltips.INSTANCE.getTooltipPadding());
            androidx.compose.ui.layout.m0_2 measurePolicy = androidx.compose.foundation.layout.s.d(
                    androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            // These three values are read before startReusableNode and written onto the node once
            // it exists.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            // Emitting requires an applier; without one invalidApplier is called and a throw
            // follows, so nothing below runs.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // Emits the box node, then provides the content color and text style to the content.
            composer.startReusableNode();
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            j2_2[] providers = new j2_2[2];
            androidx.compose.ui.text.TextStyle textStyle = androidx.compose.material3.lowered.ThemeFieldsKt.getL((androidx.compose.material3.Typography) composer.consume(rk_2.a));
            androidx.compose.runtime.n0_2 key = g3_2.a_6;
            providers[0] = LocalStyleProvider.provideColor(this.color, key);
            providers[1] = li.a.a(textStyle);
            // Content is composed between startReusableNode and endNode, so whatever it emits
            // becomes a child of this node.
            androidx.compose.runtime.z_2.b(providers, content, composer, 8);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
