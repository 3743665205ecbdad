/*
 * Composable body that lays out captured content as one layout node holding a top spacer, the
 * content and a bottom spacer. The modifier requests maximum intrinsic size, and when scrollable
 * is true a scroll modifier is added, driven by a state from y1_2.a. The node is emitted by hand.
 * Measure policy, composition locals, key hash and modifier are set on it before its children are
 * composed, and endNode closes it.
 */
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

public final class ThemeColors implements Function2 {
    /**
     * Read on each executed pass; it decides only whether the scroll modifier joins the chain.
     */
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
        // A mask whose low two bits are 2 passes false as parametersChanged. When shouldExecute
        // declines, nothing below is emitted and the group is skipped.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Obtained on every executed pass, whatever scrollable is, so the composer calls made
            // before the node do not vary with the flag.
            c2_2 scrollState = y1_2.a(composer);
            Modifier.Companion companion = Modifier.Companion;
            // The intrinsic size comes first in the chain, and the scroll modifier, when present,
            // is appended after it with then.
            Modifier modifier = IntrinsicKt.b(companion, IntrinsicSize.Max);
            if (this.scrollable) {
                Modifier scrollModifier = y1_2.c(companion, scrollState, false, 14);
                modifier = modifier.then(scrollModifier);
            }
            // The measure policy is built from k_2.c and start horizontal alignment; the composer
            // and 0 go to e0_2.a as written.
            androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            // The long composite key is folded to an int by Long.hashCode, which XORs its high and
            // low 32 bits.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            // A null applier means no node can be attached. If invalidApplier returns, throw null
            // raises a NullPointerException, so the node code below never runs with a null
            // applier.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // This must pair with the endNode call at the end of the branch; everything composed
            // in between becomes a child of this node.
            composer.startReusableNode();
            // While inserting, a new node is created from the constructor; otherwise the node
            // already in the composition is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Each w3_2.d call receives a setter and its value, w3_2.b receives the key hash and
            // its setter, and w3_2.c receives the deactivated-node assertion. The modifier is set
            // last.
            w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
            w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), materializedModifier);
            // Spacer heights come from SizeKt.g with topSpacing here and bottomSpacing after the
            // content, so the content sits between the two gaps.
            StringResources.spacer(composer, SizeKt.g(companion, this.topSpacing));
            // The literal 6 becomes the content's changed mask, passed together with the layout
            // scope i0_2.a.
            Integer valueOf = 6;
            this.content.invoke(androidx.compose.foundation.layout.i0_2.a, composer, valueOf);
            StringResources.spacer(composer, SizeKt.g(companion, this.bottomSpacing));
            // Closes the node opened by startReusableNode; spacers and content emitted above are
            // its children.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
