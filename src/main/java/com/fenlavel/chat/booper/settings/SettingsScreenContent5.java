/*
 * Emits one layout node by hand with a top-start measure policy, holding contents driven by a
 * single remembered Boolean, dialogVisible. A BooleanToggleAction over that Boolean goes to
 * r9_2.b. The u_2.a call reads the Boolean as its visible flag on each run, and gets a dismiss
 * action built over the same Boolean. It also gets SettingsDialogContent with the view model,
 * context and the Boolean. All three hold the same MutableState, so a change made by any of them
 * is seen by the others.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import runtimeutil.ComposeErrors;
import shapes.CornerShape;

public final class SettingsScreenContent5 implements kotlin.jvm.functions.Function2 {
    public final SettingsViewModel viewModel;
    public final Context context;

    public SettingsScreenContent5(SettingsViewModel settingsViewModel, Context context) {
        this.viewModel = settingsViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            androidx.compose.ui.layout.m0_2 measurePolicy = androidx.compose.foundation.layout.s.d(
                    androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            // The composite key hash is read before the node starts, and is applied to the node
            // later through SetCompositeKeyHash.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Without an applier the call fails before any node is started.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first insertion a node is created from the factory; on recomposition the existing
            // node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These setters must run after the node is started and before endNode. They apply the
            // measure policy, composition locals, key hash and modifier to the node.
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
            // Remembered values are read in a fixed order on each composition. Adding or
            // reordering one shifts the slots that the others read.
            Object remembered = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The flag starts false on first composition and then survives recompositions.
            if (remembered == empty) {
                remembered = androidx.compose.runtime.o_2.k(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            androidx.compose.runtime.MutableState dialogVisible = (androidx.compose.runtime.MutableState) remembered;
            Object rememberedToggle = composer.rememberedValue();
            if (rememberedToggle == empty) {
                rememberedToggle = new BooleanToggleAction(dialogVisible, 0);
                composer.updateRememberedValue(rememberedToggle);
            }
            androidx.compose.material3.r9_2.b((kotlin.jvm.functions.Function0) rememberedToggle, null, false, null, null,
                    ComposableSingletons1.content, composer, 1572870, 62);
            boolean visible = (Boolean) dialogVisible.getValue();
            CornerShape shape = CardConfig.defaultGroupShapes;
            Modifier backgroundModifier = BackgroundKt.b(
                    androidx.compose.material3.lowered.ThemeFieldsKt.getIUpper((androidx.compose.material3.ColorScheme) composer.consume(androidx.compose.material3.p2_2.a)), companion,
                    androidx.compose.ui.graphics.d1_2.a);
            Object rememberedDismiss = composer.rememberedValue();
            if (rememberedDismiss == empty) {
                // Built once, so it always acts on the same dialogVisible object.
                rememberedDismiss = new androidx.compose.foundation.text.t_2(dialogVisible, 3);
                composer.updateRememberedValue(rememberedDismiss);
            }
            // visible is read from dialogVisible on each run, so a toggle re-runs this content
            // with the new value.
            androidx.compose.material3.u_2.a(visible, (kotlin.jvm.functions.Function0) rememberedDismiss, backgroundModifier, 0L,
                    null, null, shape, 0L, 0.0f, 0.0f,
                    androidx.compose.runtime.internal.k_2.c(-502342912,
                            new SettingsDialogContent(this.viewModel, this.context, dialogVisible, 1), composer),
                    composer, 1572912, 1976);
            // Closes the node opened by startReusableNode; the two must pair.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
