/*
 * Builds one settings row as a layout node: a measure policy from a3_2.a with k_2.g(4) and
 * vertical centering, then a ComposeUiNode created or reused and given that policy, the
 * composition locals, the key hash and the modifier. Inside it ColorPreview shows label, color and
 * enabled. When subtitle is not empty, a remembered action made from onClick and shape goes to
 * r9_2.b along with enabled and AppearanceComposables.colorButtonContent. ConditionalLabelContent
 * follows the same node steps.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import checks.ComposeChecks;

public final class ColorPreviewRow implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final androidx.compose.ui.graphics.e0_2 color;
    public final boolean enabled;
    public final String subtitle;
    public final kotlin.jvm.functions.Function1 onClick;
    /**
     * A MutableState captured only into the remembered action, not read directly here.
     */
    public final MutableState shape;

    public ColorPreviewRow(String label, androidx.compose.ui.graphics.e0_2 color, boolean enabled, String subtitle, kotlin.jvm.functions.Function1 onClick, MutableState shape) {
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
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            c3_2 measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(4), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);

            // These three values are read before the node starts and written into it below.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();

            // With no applier, invalidApplier is called and, should it return, throw null raises a
            // NullPointerException; no node is started.
            if (composer.getApplier() == null) {
                ComposeChecks.invalidApplier();
                throw null;
            } else {
                composer.startReusableNode();
                // createNode runs while inserting for the first time and useNode otherwise, so the
                // existing node is reused on recomposition.
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // The five w3_2 calls pair each value read above with a ComposeUiNode setter and
                // must stay between startReusableNode and endNode.
                w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionContext);
                w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier);

                String label = this.label;
                androidx.compose.ui.graphics.e0_2 color = this.color;
                boolean enabled = this.enabled;
                NewAppearanceSettingsScreenKt.ColorPreview(label, color, enabled, composer, 0);
                // subtitle must be non-null. An empty string skips the r9_2.b part but still opens
                // and closes an empty group under a different number, so both branches leave a
                // group.
                if (this.subtitle.length() > 0) {
                    composer.startReplaceGroup(1257902899);
                    kotlin.jvm.functions.Function1 onClick = this.onClick;
                    boolean changed = composer.changed(onClick);
                    Object action = composer.rememberedValue();
                    // The action is rebuilt only when onClick changes; shape is captured but not
                    // compared, so swapping it alone keeps the old action.
                    if (changed || action == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        action = new com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeInputAction(onClick, this.shape, 2);
                        composer.updateRememberedValue(action);
                    }
                    r9_2.b((kotlin.jvm.functions.Function0) action, null, enabled, null, null, AppearanceComposables.colorButtonContent, composer, 1572864, 58);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1258570794);
                    composer.endReplaceGroup();
                }
                composer.endNode();
                return kotlin.Unit.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
    }
}
