/*
 * Composable body with two modes chosen by kind. Mode 0 emits a layout node and runs the captured
 * content function under a color that depends on enabled. Every other mode forwards enabled and
 * the captured interaction source to ke_2.a. Both modes skip their work when the composer reports
 * that nothing changed. The captured object's type must match kind, because each branch casts it
 * before use.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.g3_2;
import androidx.compose.material3.ke_2;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.e0_2;
import androidx.compose.ui.layout.m0_2;
import androidx.compose.ui.node.ComposeUiNode;
import locals.LocalValues;
import runtime.ComposeErrors;

public final class SettingsContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the branch in invoke: 0 for the content-wrapping node, any other value for the
     * interaction-source call.
     */
    public final int kind;
    public final boolean enabled;
    /**
     * Holds a Function2 when kind is 0 and an i_2 interaction source otherwise. A mismatch fails
     * with ClassCastException at the cast in invoke.
     */
    public final Object captured;

    public SettingsContentLambda(int kind, Object captured, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) captured;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The body runs unless the low two bits of the changed word equal 2. For
                    // example, intValue 2 passes false with bit 0 clear, so the composer may skip
                    // to the group end. intValue 3 or 0 passes true and runs the body.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        float spacing = SettingsListAdapterKt.spacingLarge;
                        Modifier modifier = r2_2.j(Modifier.Companion.c, 0.0F, 0.0F, spacing, 0.0F, 11);
                        m0_2 measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
                        // The long composite key hash is folded to an int with Long.hashCode
                        // before it is stored on the node.
                        int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                        kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // With no applier, no node can be inserted, so this branch reports the
                        // problem and then throws instead of continuing.
                        if (composer.getApplier() == null) {
                            ComposeErrors.reportInvalidApplier();
                            throw null;
                        }
                        // startReusableNode opens the node that endNode closes further down, and
                        // the two must stay paired. createNode runs only while inserting for the
                        // first time; on recomposition useNode reuses the existing node.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // Each ComposeUiNode setter is paired with the value computed above:
                        // measure policy, resolved locals, key hash, then the materialized
                        // modifier. All of them run after the node exists and before its content.
                        w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                        w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), currentCompositionLocalMap);
                        w3_2.b(composer, compoundKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), materializedModifier);
                        ProvidableCompositionLocal localContentColor = g3_2.a_6;
                        long color;
                        // The two color branches open replace groups with different keys, so the
                        // composer keeps their slots apart when enabled flips.
                        if (enabled) {
                            composer.startReplaceGroup(368629635);
                            // The enabled case reads one ColorScheme entry from the p2_2.a local.
                            // The disabled case reads a different entry and passes it with 0.38F
                            // to e0_2.c.
                            color = androidx.compose.material3.lowered.ThemeFieldsKt.getS((androidx.compose.material3.ColorScheme) composer.consume(p2_2.a));
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(368631750);
                            color = e0_2.c(androidx.compose.material3.lowered.ThemeFieldsKt.getQ((androidx.compose.material3.ColorScheme) composer.consume(p2_2.a)), 0.38F, 0.0F, 0.0F, 0.0F, 14);
                            composer.endReplaceGroup();
                        }
                        // function2 runs inside the provider built from the chosen color and
                        // g3_2.a_6, so the color choice has to be made before this call.
                        androidx.compose.runtime.z_2.a(LocalValues.provideColor(color, localContentColor), function2, composer, 8);
                        composer.endNode();
                    } else {
                        // When skipping, the earlier output stays in place. Both paths return
                        // Unit.
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.a;
                }
            default:
                {
                    // Non-zero kinds expect the captured object to be an interaction source.
                    androidx.compose.foundation.interaction.i_2 interactionSource = (androidx.compose.foundation.interaction.i_2) captured;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // Only enabled and the interaction source vary between calls; the
                        // remaining arguments are fixed null, true or constant values.
                        ke_2.a(enabled, null, null, true, null, interactionSource, composer, 196656, 20);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.a;
                }
        }
    }
}
