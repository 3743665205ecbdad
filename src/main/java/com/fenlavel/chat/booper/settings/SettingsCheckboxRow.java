/*
 * Lays out one row node holding a label and a VoteToggleButton for the stored checked value and
 * interaction source. It builds the row modifier and measure policy and emits a ComposeUiNode
 * through startNode, then createNode or useNode. It then sets the node's measure policy,
 * composition locals, key hash and modifier. The label and the toggle are composed as children
 * before endNode closes the node. The label takes its style and color from the current Typography
 * and ColorScheme composition locals.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.material3.za_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public final class SettingsCheckboxRow implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final boolean checked;
    public final androidx.compose.foundation.interaction.i_2 interactionSource;

    public SettingsCheckboxRow(String label, boolean checked, androidx.compose.foundation.interaction.i_2 interactionSource) {
        this.label = label;
        this.checked = checked;
        this.interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        int changed = (Integer) changedValue;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier modifier = SizeKt.e(Modifier.Companion, 1.0F);
            androidx.compose.ui.layout.l_2 measurePolicy = InteractiveComponentSizeKt.a;
            Modifier modifier1 = androidx.compose.foundation.layout.r2_2.h(modifier.then(za_2.c), 8, 0.0F, 2);
            androidx.compose.foundation.layout.c3_2 rowMeasure = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.a,
                    androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 48);
            // The key hash and the current local map are read before the node starts, so they can
            // be written onto it below.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // Materializing resolves any composed modifier elements against this composer before
            // the node receives the modifier.
            Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, modifier1);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            // A node can only be emitted when there is an applier. Without one the helper raises
            // an error, and the throw null after it ends the method regardless, because throwing
            // null raises a NullPointerException.
            if (composer.getApplier() == null) {
                f2.ComposeErrors.throwNullApplier();
                throw null;
            }
            composer.startNode();
            // While inserting, on the first composition of this group, a new node is built from
            // the ComposeUiNode constructor. On recomposition the existing node is reused through
            // useNode.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowMeasure);
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            androidx.compose.runtime.w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), composedModifier);
            if (!(1.0F > 0.0)) {
                z0.Requirements.fail("invalid weight; must be greater than zero");
            }
            androidx.compose.foundation.layout.a2_2 weightModifier = new androidx.compose.foundation.layout.a2_2(1.0F, true);
            // Style and color are read from the composition locals at this point, so a theme
            // change is picked up on the next executed pass.
            androidx.compose.ui.text.TextStyle textStyle = androidx.compose.material3.lowered.ThemeFieldsKt.getJ((androidx.compose.material3.Typography) composer.consume(rk_2.a));
            long color = androidx.compose.material3.lowered.ThemeFieldsKt.getS((androidx.compose.material3.ColorScheme) composer.consume(androidx.compose.material3.p2_2.a));
            // The label receives the a2_2 modifier built just above with 1.0F and true. The toggle
            // follows it as the second child of the same row.
            li.b(this.label, weightModifier, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131064);
            com.fenlavel.chat.booper.settings.components.VoteToggleButton.renderVoteToggleButton(checked, null, null, true, interactionSource, composer, 196656, 12);
            // Closes the node opened by startNode. Both children must stay between the two calls
            // so they end up inside this row.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
