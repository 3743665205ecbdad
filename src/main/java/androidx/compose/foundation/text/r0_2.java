/*
 * Dispatches on the kind in c, which the two constructors set only to 1 or 2. Kind 1 emits one
 * layout node whose modifier comes from SizeKt.e with 1.0f and whose measure policy is built from
 * k_2.a and vertical centering. Inside that node it composes three lambdas in order: d and g each
 * run through z_2.a with a value derived from the color scheme's Q field and the content color
 * local, and f is invoked directly between them. Kind 2 forwards the captured info, dismiss
 * callback and modifier to MediaTypeSheet. Any other kind throws IllegalArgumentException.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.lowered.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import com.fenlavel.conversation.model.FullScreenMediaInfo;
import com.fenlavel.conversation.ui.components.lightbox.MediaTypeSheetKtKt;


public final class r0_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final kotlin.Function d;
    public final Object f;
    public final Object g;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.c;
        Object obj3 = this.f;
        Object obj4 = this.g;
        switch (i) {
            case 1:
                ComposableLambda composableLambdaImpl2 = (ComposableLambda) this.d;
                ComposableLambda composableLambdaImpl3 = (ComposableLambda) obj3;
                ComposableLambda composableLambdaImpl4 = (ComposableLambda) obj4;
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The argument order here is the reverse of the bit checks used elsewhere: first
                // (intValue & 3) != 2, then intValue & 1. For example, a value of 2 gives false
                // and 0.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Modifier fillModifier = SizeKt.e(Modifier.Companion, 1.0f);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer2, 48);
                    // Long.hashCode folds the two 32-bit halves together with XOR, so a key of
                    // 0x100000002 gives 1 ^ 2 = 3.
                    int hashCode = Long.hashCode(composer2.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.c(composer2, fillModifier);
                    ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // When getApplier() returns null, f2.c_2.F() is called and then throw null
                    // raises a NullPointerException. This happens before startReusableNode, so no
                    // node is left open.
                    if (composer2.getApplier() == null) {
                        f2.c_2.F();
                        throw null;
                    }
                    composer2.startReusableNode();
                    // While inserting, a node is created from ComposeUiNode's constructor factory.
                    // Otherwise the existing node is reused through useNode.
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    // The measure policy, the resolved composition locals, the key hash and the
                    // materialized modifier are applied through w3_2 with ComposeUiNode's setters.
                    // This happens after the node is created or reused and before any child lambda
                    // runs.
                    w3_2.d(composer2, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                    w3_2.d(composer2, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                    w3_2.b(composer2, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    w3_2.c(composer2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    w3_2.d(composer2, ComposeUiNode.Companion.getSetModifier(), materialized);
                    androidx.compose.runtime.ProvidableCompositionLocal colorLocal = androidx.compose.material3.ContentColorKt.getLocalContentColor();
                    androidx.compose.runtime.ProvidableCompositionLocal colorSchemeLocal = androidx.compose.material3.lowered.MaterialLocals.colorScheme();
                    // The value wrapping d is built from a fresh consume of the color scheme
                    // local. The same expression is built again for g rather than reused, and the
                    // literal 8 is passed both times.
                    androidx.compose.runtime.z_2.a(ak.n_2.f(androidx.compose.material3.lowered.ThemeFieldsKt.getQ((androidx.compose.material3.ColorScheme) composer2.consume(colorSchemeLocal)), colorLocal), composableLambdaImpl2, composer2, 8);
                    Integer changed = 6;
                    // f receives e3_2.a as its first argument and a fixed flags value of 6.
                    composableLambdaImpl3.invoke(androidx.compose.foundation.layout.e3_2.a, composer2, changed);
                    androidx.compose.runtime.z_2.a(ak.n_2.f(androidx.compose.material3.lowered.ThemeFieldsKt.getQ((androidx.compose.material3.ColorScheme) composer2.consume(colorSchemeLocal)), colorLocal), composableLambdaImpl4, composer2, 8);
                    // endNode closes the node opened by startReusableNode. Every path that opened
                    // the node reaches this call, because the only earlier exit is the throw
                    // before the node is opened.
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                // The int argument is read and discarded, and MediaTypeSheet always receives
                // ag.m_2.Z(1) in its place.
                MediaTypeSheetKtKt.MediaTypeSheet((FullScreenMediaInfo) obj4, (kotlin.jvm.functions.Function0) this.d, (Modifier) obj3, (Composer) obj, ag.m_2.Z(1));
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("r0_2: case 3 is built by nothing (r0_2Unbuilt.java)");
        }
    }

    /**
     * Sets kind 1 and stores the three lambdas in d, f and g. Kind 1 composes them in that order.
     */
    public r0_2(ComposableLambda composableLambdaImpl, ComposableLambda composableLambdaImpl2, ComposableLambda composableLambdaImpl3) {
        this.c = 1;
        this.d = composableLambdaImpl;
        this.f = composableLambdaImpl2;
        this.g = composableLambdaImpl3;
    }

    /**
     * Sets kind 2 and stores the info in g, the dismiss callback in d and the modifier in f,
     * matching the casts in case 2. These assignments and those casts must change together.
     */
    public r0_2(FullScreenMediaInfo fullScreenMediaInfo, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, int i) {
        this.c = 2;
        this.g = fullScreenMediaInfo;
        this.d = onDismiss;
        this.f = modifier;
    }
}
