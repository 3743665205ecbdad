/*
 * Composable body that emits one layout node with a box measure policy and places the captured
 * content inside it. When showProgress is set, a draw-behind modifier built from progressColor and
 * the progress State is attached to that node; otherwise the bare modifier is used. The node is
 * created on first composition and reused afterwards. Its properties are written through Updater,
 * and the content is composed with a typography style and the content padding before the node is
 * closed.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.t2_2;
import androidx.compose.foundation.lazy.layout.s0_2;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import composables.ApplierChecks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BackgroundBoxLambda implements Function2 {
    public final boolean showProgress;
    public final long progressColor;
    public final State progress;
    public final t2_2 contentPadding;
    public final ComposableLambdaImpl content;

    public BackgroundBoxLambda(boolean showProgress, long progressColor, State progress, t2_2 contentPadding, ComposableLambdaImpl content) {
        this.showProgress = showProgress;
        this.progressColor = progressColor;
        this.progress = progress;
        this.contentPadding = contentPadding;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            boolean z = this.showProgress;
            Modifier companion = Modifier.Companion;
            // The progress drawing is added only while showProgress is true, and the progress
            // State is handed to ProgressDrawBehind rather than read here.
            Modifier modifierD = z ? DrawModifierKt.a(companion, new ProgressDrawBehind(progressColor, progress)) : companion;
            MeasurePolicy measurePolicyE = BoxKt.d(Alignment.Companion.e, false);
            int iHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMapQ = composer.getCurrentCompositionLocalMap();
            Modifier modifierC = ComposedModifierKt.materializeModifier(composer, modifierD);
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            // A null applier means no node can be emitted, so invalidApplier is called and the
            // throw ends the call.
            if (composer.getApplier() == null) {
                ApplierChecks.invalidApplier();
                throw null;
            }
            // startReusableNode must come before createNode or useNode, and the endNode below must
            // close it; without that pairing the composer's node nesting would be unbalanced.
            composer.startReusableNode();
            // While inserting, which is the first composition at this position, a new node is
            // built from the constructor; otherwise the existing node is reused and only its
            // properties are written.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals, composite key hash and materialized modifier
            // are all written to the node, in that order, before any child content is composed.
            Updater.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicyE);
            Updater.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMapQ);
            Updater.b(composer, iHashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            Updater.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Updater.d(composer, ComposeUiNode.Companion.getSetModifier(), modifierC);
            // The child lambda is built from contentPadding and content and passed along with the
            // theme typography's m style, so it composes inside the node opened above.
            TextKt.a(((Typography) composer.consume(rk_2.a)).m, ComposableLambdaKt.c(-500690044, new s0_2(contentPadding, 5, content), composer),
                    composer, 48);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
