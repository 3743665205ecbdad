package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import composecontent.ContentInvoker
import composegroups.GroupEnds
import composenodes.NodeUpdates
import composeruntime.Composables
import resources.PainterResources
import shapes.Shapes
import theme.ThemeColors

/**
 * Draws a box sized 36 with a themed background colour and shape, aligned by a_2.e. The box holds
 * an icon loaded from a fixed drawable resource and given a value taken from the current color
 * scheme. The body runs only when (changed and 3) is not 2 or composer1.u() is false; otherwise
 * composer1.y() runs. Node setup follows the same sequence as the other Box bodies in this
 * package: measure policy, key hash, node creation or reuse, then materializer. It ends with
 * GroupEnds.endLayoutAndIsTracing.
 */
internal object InboxItemLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer1: Composer, changed: Int) {

        if ((changed and 3) != 2 || !composer1.u()) {
            if (ComposerKt.g()) {
                ComposerKt.k(
                    26296675,
                    changed,
                    -1,
                    "com.fenlavel.compose.listitems.ComposableSingletons\$InboxItemKt.lambda-1.<anonymous> (InboxItem.kt:239)"
                )
            }

            // SizeKt.p receives 36 here, whereas the preview boxes use SizeKt.e with 1.0f; the
            // colour comes from ThemeColors.iconBackground, which is given composer1.
            val modifier = BackgroundKt.b(SizeKt.p(Modifier, 36), ThemeColors.iconBackground(composer1), Shapes.iconBackground)
            val contentAlignment = androidx.compose.ui.Alignment.a_2.e
            // Box layout node: measure policy, composition locals and key hash
            composer1.g(733328855)
            // The last argument is 6 here, while the preview boxes pass 0 together with alignment
            // a_2.a.
            val measurePolicy = BoxKt.c(contentAlignment, false, composer1, 6)
            composer1.g(-1323940314)
            val compositeKeyHash = Composables.currentCompositeKeyHash(composer1)
            val localMap = composer1.C()
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.d(modifier)
            if (composer1.w() == null) {
                Composables.invalidApplier()
                throw NullPointerException()
            }
            composer1.t()
            if (composer1.o()) {
                composer1.I(factory)
            } else {
                composer1.D()
            }
            S0_2.b(composer1, measurePolicy, ComposeUiNode.Companion.g)
            S0_2.b(composer1, localMap, ComposeUiNode.Companion.f)
            val setCompositeKeyHash = ComposeUiNode.Companion.i
            if (composer1.o() || composer1.h() != compositeKeyHash) {
                NodeUpdates.setCompositeKeyHash(compositeKeyHash, composer1, compositeKeyHash, setCompositeKeyHash)
            }
            ContentInvoker.invokeContent(0, materializer, SkippableUpdater(composer1), composer1, 2058660585)
            // 2131231419 is a resource id resolved through composer1, with 0 as the last argument.
            val painter = PainterResources.painterResource(2131231419, composer1, 0)
            if (ComposerKt.g()) {
                ComposerKt.k(
                    -561618718,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
                )
            }
            // This color scheme lookup sits between its own guarded k and j calls, separate from
            // the outer pair.
            val colorScheme = composer1.z(ColorSchemeKt.a)
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            // Passes the painter, two nulls, colorScheme.b and composer1, followed by 48 and 4
            // unchanged.
            IconKt.a(
                painter,
                null,
                null,
                colorScheme.b,
                composer1,
                48,
                4
            )
            if (GroupEnds.endLayoutAndIsTracing(composer1)) {
                ComposerKt.j()
            }
        } else {
            composer1.y()
        }
    }
}
