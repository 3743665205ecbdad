/*
 * Two composable bodies share one class; kind picks the body, and value holds a different type for
 * each. Kind 0 treats value as content and provides it with a title colour picked by active and
 * the typography's j style. Any other kind treats value as text and emits a row node with padding
 * 8 and 4 and spacing 4. That row shows either a 12-unit element from he_2.a when active or a
 * 16-unit status icon when not, followed by the text in the typography's n style. Both bodies skip
 * when the changed flags show no change.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.g3_2;
import androidx.compose.material3.he_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.e0_2;
import androidx.compose.ui.node.ComposeUiNode;

import composables.ApplierChecks;
import icons.StatusIcons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SectionLabelLambda implements Function2 {
    public final int kind;
    public final boolean active;
    public final Object value;

    /**
     * The constructor takes kind, value and active in that order, which differs from the field
     * order.
     */
    public SectionLabelLambda(int i, Object obj, boolean z) {
        this.kind = i;
        this.active = z;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a Function2 in value and other kinds need a String, so a value of
                // the wrong type throws ClassCastException at these casts.
                Function2 content = (Function2) this.value;
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ContentStyleKt.ProvideContentStyle(ComponentDefaults.getTitleColor(this.active, composer), ((Typography) composer.consume(rk_2.a)).j, content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                String text = (String) this.value;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The value 4 here is used both as the vertical padding and as the gap between
                    // the row's children.
                    float f = 4;
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier modifierP = PaddingKt.g(companion, 8, f);
                    c3_2 rowMeasurePolicy = a3_2.a(Arrangement.g(f), Alignment.Companion.k, composer2, 54);
                    int iHashCode = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap localMapQ = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer2, modifierP);
                    Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                    // A null applier stops the call through invalidApplier and the throw, before
                    // any node is started.
                    if (composer2.getApplier() == null) {
                        ApplierChecks.invalidApplier();
                        throw null;
                    }
                    // The node opened here is closed by endNode after the text, so the icon and
                    // the text both become its children.
                    composer2.startReusableNode();
                    // On first composition a node is created; on recomposition the existing one is
                    // reused and only updated.
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Updater.d(composer2, ComposeUiNode.Companion.getSetMeasurePolicy(), rowMeasurePolicy);
                    Updater.d(composer2, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMapQ);
                    Updater.b(composer2, iHashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    Updater.c(composer2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    Updater.d(composer2, ComposeUiNode.Companion.getSetModifier(), modifierMaterializeModifier);
                    // Each branch has its own replace-group key, so switching active discards one
                    // branch's slots and composes the other fresh.
                    if (this.active) {
                        composer2.startReplaceGroup(-1344125398);
                        // This element is 12 units square and takes its colour from the current
                        // value of the g3_2.a_6 local.
                        he_2.a(SizeKt.o(companion, 12), ((e0_2) composer2.consume(g3_2.a_6)).a, 2, 0L, 0, 0.0f, composer2, 390, 56);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1343915528);
                        // The inactive icon is 16 units square, larger than the 12 units of the
                        // active element.
                        IconKt.b(StatusIcons.getIcon(), null, SizeKt.o(companion, 16), 0L, composer2, 432, 8);
                        composer2.endReplaceGroup();
                    }
                    TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer2.consume(rk_2.a)).n, composer2, 0, 0, 131070);
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
