/*
 * Composable body that, when the composer says it must run, emits one layout node and draws a
 * single icon painter inside it, tinted with a value read from a composition local. The node is
 * built step by step. First the measure policy and modifier are computed. Then a reusable node is
 * started and either created or reused, and its measure policy, locals, key hash and modifier are
 * set. Finally the icon is drawn as its child and the node is closed. When execution is not
 * required, the group is skipped instead.
 */
package com.fenlavel.compose.search.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.w0_2;
import androidx.compose.material3.g3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.e0_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.t_2;
import androidx.compose.ui.layout.m0_2;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

public final class SearchIconLambda implements kotlin.jvm.functions.Function2 {
    public final int $iconRes;

    public SearchIconLambda(int iconRes) {
        this.$iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // The flags come from the second invoke argument. shouldExecute receives whether (changed
        // & 3) differs from 2, and bit 0 of changed; with changed = 2 the first argument is false.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier modifier = Modifier.Companion;
            Modifier modifier2 = SizeKt.c(modifier, 1.0f);
            Modifier alignedModifier = androidx.collection.h_2.e(androidx.compose.ui.Alignment.Companion.getCenterHorizontally(), modifier2);
            m0_2 boxMeasurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            // Long.hashCode folds the 64-bit key into an int by XORing its two halves; for
            // example, 0x100000002L gives 3.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, alignedModifier);
            kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            // Without an applier, f2.c_2.F() is called and then throw null raises a
            // NullPointerException, so none of the node code below runs.
            if (composer.getApplier() == null) {
                f2.c_2.F();
                throw null;
            }
            // This must be balanced by endNode below. Any early exit between the two would leave
            // the node open.
            composer.startReusableNode();
            // When inserting, a new node is built from the ComposeUiNode constructor; otherwise
            // the node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // These setters run after createNode or useNode so that they apply to the node just
            // entered.
            w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxMeasurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
            w3_2.b(
                composer,
                compositeKeyHash,
                ComposeUiNode.Companion.getSetCompositeKeyHash()
            );
            w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifierMaterializeModifier);
            // The painter comes from the resource id captured in the constructor. The size value
            // 24 goes to SizeKt.o to build the icon's modifier.
            Painter painter = l2.b_2.a(this.$iconRes, composer, 0);
            Modifier modifierO = SizeKt.o(modifier, 24);
            // The tint is the long field a of the value consumed from g3_2.a_6. On the next line
            // it is wrapped, together with 5, in a new t_2.
            long tintColor = ((e0_2) composer.consume(g3_2.a_6)).a;
            w0_2.a(painter, null, modifierO, null, null, 0.0f, new t_2(tintColor, 5), composer, Painter.$stable | 432, 56);
            composer.endNode();
            return Unit.INSTANCE;
        }
        // In this branch no node is started, so there is no endNode to pair with.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
