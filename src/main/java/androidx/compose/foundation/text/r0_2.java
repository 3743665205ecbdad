package androidx.compose.foundation.text;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import com.fenlavel.conversation.model.FullScreenMediaInfo;
import com.fenlavel.conversation.ui.components.lightbox.MediaTypeSheetKt;
import com.fenlavel.conversation.ui.components.message.ContextMenuContentKt;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts;
import com.fenlavel.ui.MessageBubbleKt;


/**
 * Four bodies chosen by c, one for each constructor. Each constructor places its arguments in d, f
 * and g in a different order, and invoke reads f as obj3 and g as obj4. A new case must keep its
 * casts matched to the constructor that sets its c.
 */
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
                if (composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    Modifier fillModifier = SizeKt.e(Modifier.a_2.c, 1.0f);
                    androidx.compose.foundation.layout.c3_2 measurePolicy = androidx.compose.foundation.layout.a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer2, 48);
                    int hashCode = Long.hashCode(composer2.n());
                    androidx.compose.runtime.c2_2 localMap = composer2.q();
                    Modifier materialized = ComposedModifierKt.c(composer2, fillModifier);
                    ComposeUiNode.b.getClass();
                    kotlin.jvm.functions.Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.b;
                    // If composer.l() returns null, f2.c_2.F() is called before anything is
                    // emitted. The throw after it is never reached when F throws.
                    if (composer2.l() == null) {
                        f2.c_2.F();
                        throw null;
                    }
                    // composer.G() opens a node that composer.v() closes further down. Both calls
                    // must stay paired on this path.
                    composer2.G();
                    // A new node is created through the factory only when composer.g() is true.
                    // Otherwise composer.r() is used.
                    if (composer2.g()) {
                        composer2.u(nodeFactory);
                    } else {
                        composer2.r();
                    }
                    // The measure policy, the local map, the hash, the init hook and the
                    // materialized modifier are written into the node in this order, before any
                    // child content runs.
                    w3_2.d(composer2, ComposeUiNode.Companion.g, measurePolicy);
                    w3_2.d(composer2, ComposeUiNode.Companion.f, localMap);
                    w3_2.b(composer2, hashCode, ComposeUiNode.Companion.i);
                    w3_2.c(composer2, ComposeUiNode.Companion.j);
                    w3_2.d(composer2, ComposeUiNode.Companion.d, materialized);
                    androidx.compose.runtime.n0_2 colorLocal = androidx.compose.material3.g3_2.a_6;
                    androidx.compose.runtime.t3_2 colorSchemeLocal = androidx.compose.material3.p2_2.a;
                    // The first and third lambdas run with the colour provided from the q value of
                    // the colour scheme. The middle lambda runs between them without that colour.
                    androidx.compose.runtime.z_2.a(ak.n_2.f(((androidx.compose.material3.o2_2) composer2.Q(colorSchemeLocal)).q, colorLocal), composableLambdaImpl2, composer2, 8);
                    Integer changed = 6;
                    composableLambdaImpl3.invoke(androidx.compose.foundation.layout.e3_2.a, composer2, changed);
                    androidx.compose.runtime.z_2.a(ak.n_2.f(((androidx.compose.material3.o2_2) composer2.Q(colorSchemeLocal)).q, colorLocal), composableLambdaImpl4, composer2, 8);
                    composer2.v();
                } else {
                    composer2.H();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                // For this case g holds the media info, d the dismiss callback and f the modifier.
                MediaTypeSheetKt.MediaTypeSheet((FullScreenMediaInfo) obj4, (kotlin.jvm.functions.Function0) this.d, (Modifier) obj3, (Composer) obj, ag.m_2.Z(1));
                return kotlin.Unit.INSTANCE;
            default:
                Modifier modifier2 = (Modifier) obj3;
                Receipts receipts = (Receipts) obj4;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.d;
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer3.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The context menu lambda is created with a fixed key, so it keeps its
                    // identity across recompositions.
                    MessageBubbleKt.MessageBubble(SizeKt.r(modifier2, 100, 0.0f, 300, 400, 2), true, null, 0.0f, 0.0f, 0.0f, androidx.compose.runtime.internal.k_2.c(-1237874106, (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Integer, kotlin.Unit>) (scope, c, changed) -> { ContextMenuContentKt.ContextMenuContent(scope, receipts, function1, c, 0); return kotlin.Unit.INSTANCE; }, composer3), composer3, 1572912, 60);
                } else {
                    composer3.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public r0_2(ComposableLambda composableLambdaImpl, ComposableLambda composableLambdaImpl2, ComposableLambda composableLambdaImpl3) {
        this.c = 1;
        this.d = composableLambdaImpl;
        this.f = composableLambdaImpl2;
        this.g = composableLambdaImpl3;
    }

    public r0_2(Modifier modifier, Receipts receipts, kotlin.jvm.functions.Function1 function1) {
        this.c = 3;
        this.f = modifier;
        this.g = receipts;
        this.d = function1;
    }

    public r0_2(FullScreenMediaInfo fullScreenMediaInfo, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, int i) {
        this.c = 2;
        this.g = fullScreenMediaInfo;
        this.d = onDismiss;
        this.f = modifier;
    }
}
