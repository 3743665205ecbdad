/*
 * Draws content for an async image scope as a (j_2, Composer, Int) function bound to one
 * ComposableItem. It reads the painter state from the scope. For AsyncImagePainter.a_2.d_2 it
 * hands the scope straight to SubcomposeAsyncImageKt.d. Any other state builds one layout node
 * with a clipped, gradient-backed modifier holding a single text, and the b_2 state first passes a
 * cached TopPanelSubcomposeImageClick to B_2.h. The changed bitmask, widened with a flag from the
 * scope, decides whether the whole body is skipped.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.f2.BoxKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.B_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.W_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.z_2
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageKt
import coil.compose.j_2
import colors.ColorFactory
import completion.ComposableItem
import completion.ComposableItemBase
import composegroups.ComposeContentCloser
import composegroups.ComposeContentHost
import composehash.CompositeHashUpdater
import composekeys.CompositeKeyHasher
import geometry.Offsets
import modifiers.ModifierExtensions
import shapes.ShapeDefaults
import units.TextUnits

/**
 * composableItem is the only state: it feeds the cached click object and is type-checked on every
 * non-d_2 pass.
 */
internal class TopPanelSubcomposeImage(
    private val composableItem: ComposableItem
) : (j_2, Composer, Int) -> Unit {
    override fun invoke(
        subcomposeAsyncImageScope: j_2,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // The scope flag is added only when bits 2 and 4 are both clear: 4 if composer.N(scope) is
        // true, else 2, so changed 16 becomes 20 or 18.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.N(subcomposeAsyncImageScope)) 4 else 2)
        }
        // 18 and 19 is 18, so 18 reaches composer.y() when composer.u() is true; 20 and 19 is 16,
        // so 20 always runs the body.
        if ((changed and 19) == 18 && composer.u()) {
            composer.y()
        } else {
            if (androidx.compose.runtime.h_2.g()) {
                androidx.compose.runtime.h_2.k(
                    1032927893, changed, -1, "com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerTopPanel.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageComposerTopPanel.kt:308)"
                )
            }
            // Read on each pass that is not skipped, so a new painter state switches the branch
            // taken below.
            val asyncImagePainter = subcomposeAsyncImageScope.i().j()
            if (asyncImagePainter is AsyncImagePainter.a_2.d_2) {
                composer.g(-1922436947)
                // changed and 14 keeps only bits 2, 4 and 8, so 20 becomes 4 here.
                SubcomposeAsyncImageKt.d(
                    subcomposeAsyncImageScope,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    false,
                    composer,
                    changed and 14,
                    255
                )
                composer.K()
            } else {
                composer.g(-1922218459)
                composer.g(76540045)
                // The g(76540045) call above and the K after this if run whether or not the state
                // is b_2.
                if (asyncImagePainter is AsyncImagePainter.a_2.b_2) {
                    composer.g(76543374)
                    // Uses or, not ||, so composer.m is called even when composer.N is already
                    // true.
                    val invalid = composer.N(composableItem) or composer.m(asyncImagePainter)
                    var state = composer.h()
                    // A new TopPanelSubcomposeImageClick goes to composer.F only when either check
                    // is true or composer.h() returned Composer.a_2.a; otherwise the stored object
                    // is reused.
                    if (invalid || state === Composer.a_2.a) {
                        state = TopPanelSubcomposeImageClick(
                            composableItem, asyncImagePainter
                        )
                        composer.F(state)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val effect = state as () -> Unit
                    composer.K()
                    B_2.h(effect, composer, 0)
                }
                composer.K()
                val modifier =
                    androidx.compose.ui.g.a_2.c
                // The chain applies ModifierExtensions.clip with ShapeDefaults.clipShape, then
                // SizeKt.p with 32, then BackgroundKt.a with the brush, in that order.
                val modifier2 = SizeKt.p(
                    ModifierExtensions.clip(modifier, ShapeDefaults.clipShape),
                    32
                )
                val colors = listOf(
                    H_2(ColorFactory.fromArgb(4287927704L)),
                    H_2(ColorFactory.fromArgb(4285032557L))
                )
                val brush = W_2(
                    colors,
                    null,
                    Offsets.gradientStart,
                    Offsets.gradientEnd,
                    0
                )
                val modifier3 = BackgroundKt.a(
                    modifier2,
                    brush,
                    null,
                    0.0f,
                    6
                )
                val alignment: d_2 = androidx.compose.ui.Alignment.a_2.e
                // The same alignment Alignment.a_2.e places modifier3 in the image scope and,
                // through boxScope.g, the text.
                val modifier4 = subcomposeAsyncImageScope.g(modifier3, alignment)
                composer.g(733328855)
                val measurePolicy = BoxKt.c(androidx.compose.ui.Alignment.a_2.a, false, composer, 0)
                composer.g(-1323940314)
                val compositeKeyHash = CompositeKeyHasher.currentKeyHash(composer)
                val compositionLocals: f0_2 = composer.C()
                val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
                val content: ComposableLambdaImpl = LayoutKt.d(modifier4)
                if (composer.w() == null) {
                    CompositeKeyHasher.invalidApplier()
                }
                composer.t()
                // After composer.t(), composer.o() chooses between composer.I with the
                // ComposeUiNode.Companion.b factory and composer.D(); the settings below run in
                // both cases.
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                S0_2.b(
                    composer, measurePolicy, ComposeUiNode.Companion.g
                )
                S0_2.b(
                    composer, compositionLocals, ComposeUiNode.Companion.f
                )
                val setCompositeKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.i
                // An equal stored hash skips CompositeHashUpdater.update, unless composer.o() is
                // true.
                if (composer.o() || composer.h() != compositeKeyHash) {
                    CompositeHashUpdater.update(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // The content comes from LayoutKt.d(modifier4); ComposeContentCloser.close at the
                // end of this branch follows it.
                ComposeContentHost.startContent(
                    0,
                    content,
                    SkippableUpdater(composer),
                    composer,
                    2058660585
                )
                val boxScope = BoxScopeInstance.a
                // Throws ClassCastException unless composableItem is a ComposableItemBase; the
                // result is not kept, so this only checks the type.
                composableItem as ComposableItemBase
                val str = '\u0000'.toString()
                val color = H_2.e
                val fontFamily: v_2 = androidx.compose.ui.text.font.i_2.d
                val fontWeight = u_2.t
                val textStyle = z_2(
                    0L,
                    TextUnits.sp(18),
                    fontWeight,
                    fontFamily,
                    0L,
                    0,
                    TextUnits.sp(20), null, 16646105
                )

                // The text gets the unmodified base modifier aligned with e, colour H_2.e and the
                // 18 sp / 20 sp style.
                TextKt.b(
                    str,
                    boxScope.g(modifier, alignment),
                    color,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    384,
                    0,
                    65528
                )
                // Runs after the text and closes what startContent opened in this branch.
                ComposeContentCloser.close(composer)
            }
            // h_2.g() is checked again here, so h_2.j runs only if it is true at this point.
            if (androidx.compose.runtime.h_2.g()) {
                androidx.compose.runtime.h_2.j()
            }
        }
    }
}
