/*
 * Draws a space-picker header as AnimatedContent content. It is a clickable row holding the pair's
 * second element as text, a 16-sized loading indicator while the space state is loading, and a
 * 12-sized dropdown icon, plus a popup while expanded. Three values are shared within one call.
 * The expanded MutableState is read to show the popup and is handed to the click block, the
 * dismiss block and the popup content. The header-height state is filled by the size callback and
 * read for the popup's vertical offset. space and onSelect go into ThumbnailLambda for the popup
 * content.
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
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.compose.ui.window.AndroidPopup_androidKt
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsFlagLambda
import com.fenlavel.conversation.ui.components.content.util.ThumbnailLambda
import com.fenlavel.inbox4.viewmodel.InboxSpace
import modifiers.ShapeModifiers
import progress.LoadingIndicators
import spacing.Spacers

/**
 * space feeds InboxSpaceStates.rememberSpaceState and the popup content, and onSelect is only
 * forwarded to ThumbnailLambda. The class is invoked with the AnimatedContent scope and a Pair of
 * a String key and the text to draw.
 */
class InboxSpaceHeaderContent(
    @JvmField val space: InboxSpace,
    @JvmField val onSelect: Function2<*, *, *>
) : (androidx.compose.animation.AnimatedContentTransitionScope, Pair<String, androidx.compose.ui.text.b_2>, Composer, Int) -> Unit {

    override fun invoke(
        animatedContentScope: androidx.compose.animation.AnimatedContentTransitionScope,
        pair: Pair<String, androidx.compose.ui.text.b_2>,
        composer: Composer,
        changed: Int
    ) {
        val (text, content) = pair
        // text is read only here, as the key of the expanded state: a different text replaces that
        // state with a new one built from false. The visible label comes from content, drawn in
        // the color scheme's q with the style's g field.
        val textChanged = composer.O(text)
        var expandedState = composer.B()
        val empty = Composer.a_2.a
        if (textChanged || expandedState === empty) {
            expandedState = androidx.compose.runtime.o_2.k(false)
            composer.t(expandedState)
        }
        val expanded = expandedState as androidx.compose.runtime.MutableState
        val space = this.space
        val spaceState = InboxSpaceStates.rememberSpaceState(space, composer, 0)
        // heightState, built from 0, and the size callback made from it are each stored only when
        // their slot is empty. Both therefore keep their first instance across recompositions,
        // unlike expanded, which follows text.
        var heightState = composer.B()
        if (heightState === empty) {
            heightState = androidx.compose.runtime.u1_2(0)
            composer.t(heightState)
        }
        val headerHeight = heightState as androidx.compose.runtime.j1_2
        var onSizeChanged = composer.B()
        if (onSizeChanged === empty) {
            onSizeChanged = androidx.compose.animation.core.t1_2(headerHeight, 13)
            composer.t(onSizeChanged)
        }
        @Suppress("UNCHECKED_CAST")
        val sizeCallback = onSizeChanged as (Any?) -> Unit
        val companion = Modifier.a_2.c
        val modifier = androidx.compose.ui.layout.z0_2.a(companion, sizeCallback)
        val padding = 8f
        val clippedModifier = ShapeModifiers.clipToShape(r2_2.j(modifier, padding, 0.0f, 0.0f, 0.0f, 14), a1.f_2.b(padding))
        // The click block here and the dismiss block below are each rebuilt whenever
        // composer.O(expanded) returns true, so each one wraps the current expanded state.
        val expandedChanged = composer.O(expanded)
        var onClickBlock = composer.B()
        if (expandedChanged || onClickBlock === empty) {
            onClickBlock = androidx.compose.foundation.lazy.grid.s(expanded, 3)
            composer.t(onClickBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val rowModifier = r2_2.f(androidx.compose.foundation.z_2.c(15, clippedModifier, onClickBlock as () -> Unit, null, false), padding)
        // gap 2 sets both the row's spacing argument and the spacer placed before the loading
        // indicator.
        val gap = 2f
        val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(gap), androidx.compose.ui.d_2.a_2.k, composer, 54)
        val compositeKeyHash = composer.n().hashCode()
        val localMap = composer.q()
        val materializedModifier = ComposedModifierKt.c(composer, rowModifier)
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
        val colorSchemeLocal = p2_2.a
        val textColor = (composer.Q(colorSchemeLocal) as o2_2).q
        val textStyle = (composer.Q(rk_2.a) as qk_2).g
        if (!(1.0f > 0.0)) {
            z0.a_2.a("invalid weight; must be greater than zero")
        }
        li.c(
            content, androidx.compose.foundation.layout.a2_2(1.0f, false), textColor, 0L, 0L, null, 0L, 2, false, 1, 0, null,
            null, textStyle, composer, 0, 24960, 241656
        )
        // Both branches open a group with composer.P and close it with composer.J; the loading
        // branch adds the spacer and indicator between the two calls.
        if (spaceState.isLoading) {
            composer.P(-78282251)
            Spacers.spacer(composer, SizeKt.s(companion, gap))
            LoadingIndicators.loadingIndicator(6, 2, 0L, composer, SizeKt.o(companion, 16f))
            composer.J()
        } else {
            composer.P(-78141945)
            composer.J()
        }
        val dropDownIcon = i1.n0_2.a()
        val iconColor = (composer.Q(colorSchemeLocal) as o2_2).s
        v9_2.b(dropDownIcon, null, SizeKt.o(companion, 12f), iconColor, composer, 432, 0)
        // The popup below is emitted after composer.v(), outside the G()…v() span that holds the
        // text, indicator and icon.
        composer.v()
        // The popup is composed only while expanded.value is true. The cast to Boolean relies on
        // the state having been built from false.
        if (expanded.value as Boolean) {
            composer.P(-1417246773)
            // Popup offset packs 16dp in pixels as x and the measured header height as y
            val offset = ((composer.Q(CompositionLocalsKt.h) as androidx.compose.ui.unit.Density).t0(16f).toLong() shl 32) or
                (headerHeight.y().toLong() and 0xffffffffL)
            val expandedChangedForDismiss = composer.O(expanded)
            var onDismiss = composer.B()
            if (expandedChangedForDismiss || onDismiss === empty) {
                // The dismiss lambda and the popup content, ThumbnailLambda, both receive the same
                // expanded state that the row's click block holds.
                onDismiss = ChatAccountsFlagLambda(expanded, 6)
                composer.t(onDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val onDismissRequest = onDismiss as () -> Unit
            val popupProperties = androidx.compose.ui.window.n_2(true, 14)
            val popupContent = androidx.compose.runtime.internal.k_2.c(
                1514845127,
                ThumbnailLambda(expanded, 1, space, onSelect), composer
            )
            AndroidPopup_androidKt.b(androidx.compose.ui.d_2.a_2.a, offset, onDismissRequest, popupProperties, popupContent, composer, 27654, 0)
            composer.J()
        } else {
            composer.P(-1415009565)
            composer.J()
        }
    }
}
