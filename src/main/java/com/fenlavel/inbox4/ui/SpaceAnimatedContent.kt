/*
 * Draws the content shown for the current space inside AnimatedContent. With no space, it draws
 * only the ic_expand_all icon. Otherwise it draws a row spaced by 5, holding the space indicator
 * in the given tint and a 10-sized ic_expand_all icon in the color scheme's s color. The null
 * branch returns right after closing its group, so the row code runs only for a real space.
 */
package com.fenlavel.inbox4.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.inbox4.ui.components.InboxSpaceIndicatorKt
import com.fenlavel.inbox4.viewmodel.InboxSpace

/**
 * tint is used only by InboxSpaceIndicator; neither the null-space icon nor the row's icon takes
 * its color from it.
 */
class SpaceAnimatedContent(
    @JvmField val tint: Long
) : (androidx.compose.animation.AnimatedContentTransitionScope, InboxSpace?, Composer, Int) -> Unit {

    override fun invoke(
        animatedContentScope: androidx.compose.animation.AnimatedContentTransitionScope,
        space: InboxSpace?,
        composer: Composer,
        changed: Int
    ) {
        if (space == null) {
            // The null branch opens a group with composer.P, draws the icon with no modifier and
            // color 0L, and closes the group with composer.J before returning. The non-null branch
            // opens and at once closes a group of its own before building the row.
            composer.P(-1543211326)
            v9_2.a(
                l2.b_2.a(R.drawable.ic_expand_all, composer, 0), null, null, 0L, composer,
                Painter.`$stable` or 0x30, 12
            )
            composer.J()
            return
        }
        composer.P(-1543083513)
        composer.J()
        val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(5f), androidx.compose.ui.d_2.a_2.k, composer, 54)
        val compositeKeyHash = composer.n().hashCode()
        val localMap = composer.q()
        val companion = Modifier.a_2.c
        val materializedModifier = ComposedModifierKt.c(composer, companion)
        val factory = ComposeUiNode.Companion.b
        if (composer.l() == null) {
            f2.c_2.F()
            throw NullPointerException()
        }
        composer.G()
        if (composer.g()) {
            composer.u(factory)
        } else {
            composer.r()
        }
        w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        w3_2.c(composer, ComposeUiNode.Companion.j)
        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
        // The indicator is drawn at size 20, twice the 10 of the icon beside it, with the row's 5
        // spacing between them.
        InboxSpaceIndicatorKt.InboxSpaceIndicator(space, tint, null, 0L, 20f, null, composer, (changed shr 3 and 0xe) or 0x36000, 12)
        val painter = l2.b_2.a(R.drawable.ic_expand_all, composer, 0)
        val iconColor = (composer.Q(p2_2.a) as o2_2).s
        v9_2.a(painter, null, SizeKt.o(companion, 10f), iconColor, composer, Painter.`$stable` or 0x1b0, 0)
        composer.v()
    }
}
