/*
 * Composable row that draws an icon from a resource id, a fixed spacer and a line of text. It
 * folds its arguments into dirty bits, builds a row node with its measure policy, locals and key
 * hash, then emits the icon, spacer and Text. Before returning it registers a new ContentRowLambda
 * with the same icon, text and flags so the row can be run again with identical inputs.
 */
package com.fenlavel.chat.booper.onboarding.newuser


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.lowered.ComposerImpl
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.d_2
import androidx.compose.ui.g
import androidx.compose.ui.layout.B_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.z_2
import composegroup.ComposeGroupHelper
import composegroup.ComposeReusableNode
import compositekey.CompositeKeyHasher
import composenode.ComposeNodeHelper
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.G_2
import painter.PainterResources

internal class ContentRowLambda(
    internal val icon: Int,
    internal val text: String,
    internal val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val flags = io.sentry.config.b_2.n(changedFlags or 1)
        val impl: ComposerImpl = composer.r(-1821126035)
        // Bits 0x6 hold the icon's state: when they are clear, impl.j(icon) adds 4 if true or 2 if
        // false, so flags = 1 with j true gives 5.
        val iconDirty = if ((flags and 6) == 0) (if (impl.j(icon)) 4 else 2) or flags else flags
        // Bits 0x30 hold the text's state the same way, using 32 or 16 from impl.N(text).
        val dirty = if ((flags and 0x30) == 0) iconDirty or (if (impl.N(text)) 32 else 16) else iconDirty
        // The mask 0x13 covers the icon bits, the text bits and bit 0: dirty = 18 (icon 2, text
        // 16) may skip, while dirty = 20 gives 20 and 19 = 16 and always composes.
        if ((dirty and 0x13) == 18 && impl.u()) {
            impl.y()
        } else {
            if (h_2.g()) {
                h_2.k(-1821126035, dirty, -1,
                    "com.fenlavel.chat.booper.onboarding.newuser.ContentRow (CopyRecoveryCode.kt:237)")
            }
            // Row holding the icon, a spacer and the text
            val verticalAlignment: d_2.b_2 = androidx.compose.ui.Alignment.a_2.k
            impl.g(693286680)
            val modifier: g.a_2 = g.a_2.c
            // The row measure policy combines the arrangement from layout.g.a with the vertical
            // alignment chosen above.
            val measurePolicy: B_2 = Q_2.a(androidx.compose.foundation.layout.g.a, verticalAlignment, impl, 48)
            impl.g(-1323940314)
            val compositeKeyHash = CompositeKeyHasher.currentHash(impl)
            val localMap: f0_2 = impl.S()
            val factory: () -> ComposeUiNode = ComposeUiNode.Companion.b
            val content: ComposableLambdaImpl = LayoutKt.d(modifier)
            impl.t()
            // The factory is handed to impl.I only when impl.O is true; otherwise impl.D() is
            // called and the factory goes unused.
            if (impl.O) {
                impl.I(factory)
            } else {
                impl.D()
            }
            S0_2.b(impl, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(impl, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash: (ComposeUiNode, Int) -> Unit = ComposeUiNode.Companion.i
            if (impl.O || impl.h() != compositeKeyHash) {
                ComposeNodeHelper.applyCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeReusableNode.startContent(0, content, SkippableUpdater(impl), impl, 2058660585)
            IconKt.a(PainterResources.painterResource(icon, impl, dirty and 0xe), null, null, G_2.p(impl, 0).s, impl, 48, 4)
            G_2.g(SizeKt.t(modifier, 24f), impl, 6)
            // Shifting by 3 moves the text's bits from 0x30 into the 0xe slot: dirty = 0x20 gives
            // 0x20 shr 3 = 4, and 4 and 0xe = 4.
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z_2.a(G_2.s(impl, 0).j, G_2.p(impl, 0).s, 0L, null, null, 0L, 0, 0L, null, null, 16777214), impl,
                (dirty shr 3) and 0xe, 0, 65534)
            // h_2.j runs only when endNodeGroup returns true.
            if (ComposeGroupHelper.endNodeGroup(impl, false, true, false, false)) {
                h_2.j()
            }
        }
        // A null scope from impl.Y() means nothing is registered and the row is not rerun by this
        // lambda.
        val scope: n0_2? = impl.Y()
        if (scope != null) {
            scope.d = ContentRowLambda(icon, text, flags)
        }
    }
}
