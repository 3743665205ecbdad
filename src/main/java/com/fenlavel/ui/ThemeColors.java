package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.foundation.c2_2;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.y1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import errors.ComposeErrors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Lays out content between two fixed-height spacers, using IntrinsicSize.Max sizing and scrolling
 * only when scrollable is set.
 */
public final class ThemeColors implements Function2 {
    public final boolean scrollable;
    public final float topSpacing;
    public final ComposableLambdaImpl content;
    public final float bottomSpacing;

    public ThemeColors(boolean scrollable, float topSpacing, ComposableLambdaImpl content, float bottomSpacing) {
        this.scrollable = scrollable;
        this.topSpacing = topSpacing;
        this.content = content;
        this.bottomSpacing = bottomSpacing;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            // The scroll state is obtained on every pass, whether or not scrollable is set, so
            // flipping the flag does not change the calls made before the branch.
            c2_2 scrollState = y1_2.a(composer);
            Modifier.a_2 companion = Modifier.a_2.c;
            Modifier modifier = IntrinsicKt.b(companion, IntrinsicSize.Max);
            if (this.scrollable) {
                // The scroll modifier is appended after intrinsic sizing, and Modifier.then keeps
                // that order.
                Modifier scrollModifier = y1_2.c(companion, scrollState, false, 14);
                modifier = modifier.then(scrollModifier);
            }
            androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0);
            // Long.hashCode folds the 64-bit value into an int by XORing its halves, so
            // 0x100000002 gives 3.
            int hashCode = Long.hashCode(composer.n());
            androidx.compose.runtime.c2_2 localMap = composer.q();
            Modifier materializedModifier = ComposedModifierKt.c(composer, modifier);
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
            // throw null raises a NullPointerException if invalidApplier returns normally.
            if (composer.l() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.G();
            // Exactly one of u(constructor) or r() runs per pass, chosen by composer.g().
            if (composer.g()) {
                composer.u(constructor);
            } else {
                composer.r();
            }
            // These setters run after that branch on either path, before any child is emitted.
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
            w3_2.c(composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier);
            // Children are emitted in order (top spacer, content, bottom spacer), all before
            // composer.v().
            StringResources.spacer(composer, SizeKt.g(companion, this.topSpacing));
            Integer valueOf = 6;
            // content receives layout.i0_2.a and the fixed mask 6.
            this.content.invoke(androidx.compose.foundation.layout.i0_2.a, composer, valueOf);
            StringResources.spacer(composer, SizeKt.g(companion, this.bottomSpacing));
            composer.v();
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
