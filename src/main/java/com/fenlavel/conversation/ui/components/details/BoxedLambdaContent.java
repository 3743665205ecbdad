/*
 * Wraps one composable lambda as a Function2 over a Composer and an int flag word, with kind
 * choosing how the lambda is run. Kind 0 calls the lambda with the composer and 0. Every other
 * kind first opens a layout node and then calls the lambda inside it, with BoxScopeInstance.a as
 * receiver. That node's measure policy comes from BoxKt.d with Alignment.Companion.e. Its modifier
 * is SizeKt.c with 1.0, passed through ModifierExtensions.decorate. Both branches end by returning
 * Unit.INSTANCE.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import errors.ComposeErrors;
import kotlin.Unit;
import modifiers.ModifierExtensions;

public final class BoxedLambdaContent implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 takes the plain branch; 1, -1 or any other value falls to default and gets the
     * wrapping node.
     */
    public final int kind;
    public final ComposableLambdaImpl content;

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (this.kind) {
            case 0:
                // The second argument is false only when the low two bits of changed are 2, for
                // example changed 2 or 6; changed 0, 1, 3 or 5 gives true.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    content.invoke(composer, 0);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            default:
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    Modifier modifierV = ModifierExtensions.decorate(SizeKt.c(Modifier.Companion.c, 1.0f));
                    MeasurePolicy measurePolicyD = BoxKt.d(Alignment.Companion.e, false);
                    int iHashCode = Long.hashCode(composer.n());
                    CompositionLocalMap compositionLocalMapQ = composer.q();
                    Modifier modifierC = ComposedModifierKt.c(composer, modifierV);
                    ComposeUiNode.b.getClass();
                    kotlin.jvm.functions.Function0<ComposeUiNode> actionCallback = ComposeUiNode.Companion.b;
                    // A null from composer.l() goes to ComposeErrors.invalidApplier, and the throw
                    // null after it means the node writes below never run in that case.
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.G();
                    if (composer.g()) {
                        composer.u(actionCallback);
                    } else {
                        composer.r();
                    }
                    // The five Updater writes all run before the content, so the lambda runs
                    // inside a node that already carries its measure policy, locals map, hash and
                    // modifier.
                    Updater.d(composer, ComposeUiNode.Companion.g, measurePolicyD);
                    Updater.d(composer, ComposeUiNode.Companion.f, compositionLocalMapQ);
                    Updater.b(composer, iHashCode, ComposeUiNode.Companion.i);
                    Updater.c(composer, ComposeUiNode.Companion.j);
                    Updater.d(composer, ComposeUiNode.Companion.d, modifierC);
                    content.invoke(BoxScopeInstance.a, composer, 6);
                    composer.v();
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
        }
    }

    public BoxedLambdaContent(ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = i;
        this.content = composableLambdaImpl;
    }
}
