/*
 * Same node setup as ColorPreviewRow, but the row is driven by visible: ConditionalLabel receives
 * text when visible and null when not, together with enabled. Only when visible does it remember a
 * z_2 action object built from onClick, 4 and scrollState and pass it to r9_2.b with
 * AppearanceComposables.labelButtonContent. Unlike ColorPreviewRow, r9_2.b gets false, not
 * enabled, as its third argument.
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

public final class ConditionalLabelContent implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final String text;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onClick;
    /**
     * A MutableState captured only into the remembered action.
     */
    public final MutableState scrollState;

    public ConditionalLabelContent(boolean visible, String text, boolean enabled, kotlin.jvm.functions.Function1 onClick, MutableState scrollState) {
        this.visible = visible;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            c3_2 measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(4), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 54);

            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // A null applier calls invalidApplier and, if that returns, throw null raises
            // NullPointerException before any node is started.
            androidx.compose.runtime.d_2 applier = composer.getApplier();
            if (applier == null) {
                ComposeChecks.invalidApplier();
                throw null;
            } else {
                composer.startReusableNode();
                // First composition creates the node; later passes reuse it through useNode.
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }

                // These setters must run after the node is started and before endNode, and they
                // use the values read before the node began.
                w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), compositionContext);
                w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier);

                // visible is read once and drives both the label text and the branch below, so the
                // two cannot disagree within one pass.
                boolean visible = this.visible;
                NewAppearanceSettingsScreenKt.ConditionalLabel(
                        visible ? this.text : null,
                        this.enabled,
                        composer,
                        0
                );
                // Distinct group numbers for the shown and hidden cases; the hidden case still
                // opens and closes an empty group.
                if (visible) {
                    composer.startReplaceGroup(2126014740);
                    kotlin.jvm.functions.Function1 onClick = this.onClick;
                    boolean changed = composer.changed(onClick);
                    Object action = composer.rememberedValue();
                    // Rebuilt only when onClick changes; a different scrollState alone keeps the
                    // old action, since only onClick is compared.
                    if (changed || action == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        action = new androidx.compose.foundation.text.z_2(onClick, 4, this.scrollState);
                        composer.updateRememberedValue(action);
                    }
                    r9_2.b((kotlin.jvm.functions.Function0) action, null, false, null, null, AppearanceComposables.labelButtonContent, composer, 1572864, 62);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2126634585);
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
