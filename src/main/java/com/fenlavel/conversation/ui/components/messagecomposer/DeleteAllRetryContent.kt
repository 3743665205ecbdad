/*
 * Builds a failed-send bar from three rows: a full-width outer row holds a text row (an ❌ mark and
 * an error string), a weighted filler, and a row with two buttons. Each constructor callback is
 * wrapped in a lambda that is kept in the composer. That lambda is rebuilt only when composer.N
 * reports a change for the callback or the stored value is Composer.a_2.a, so a button gets the
 * same lambda until its callback changes. Every row is opened with the same fixed call sequence,
 * and the chain of K and L calls at the end must stay in reverse step with those openings. The
 * scope argument is never read.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.f2.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.f2.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import E6.S1_2
import Oa.c_2
import S9.m_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.lowered.LayoutWeightElement
import androidx.compose.foundation.layout.lowered.f2.PaddingKt
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.lowered.f2.SizeKt
import androidx.compose.foundation.layout.lowered.VerticalAlignElement
import androidx.compose.material3.lowered.ButtonKt
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.x_2
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.g
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.theme.beepertheme.BeeperColors
import kotlinx.coroutines.G_2

// Content shown when sending failed: an error notice with delete-all and retry buttons.
internal class DeleteAllRetryContent(val onDeleteAllClicked: Function0<Unit>, val onRetrySendingClicked: Function0<Unit>) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Trace calls run only while h_2.g() is true; this start carries the changed flags and a
        // label pointing into MessageComposerTopPanel, and h_2.j() at the end closes it.
        if (h_2.g()) {
            h_2.k(-1352281446, changed, -1, "com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerTopPanel.<anonymous>.<anonymous>.<anonymous> (MessageComposerTopPanel.kt:170)")
        }
        val companion = g.a_2.c
        val horizontalPadding = 16f
        // Outer row: full width from fraction 1.0, then 16 on start and end, 6 on top and 0 at the
        // bottom.
        val modifier = PaddingKt.k(SizeKt.e(companion, 1.0f), horizontalPadding, 6f, horizontalPadding, 0.0f, 8)
        // The callbacks are copied to locals so that the cached lambdas capture them and
        // composer.N compares them, rather than capturing this.
        val onDeleteAll = this.onDeleteAllClicked
        val onRetrySending = this.onRetrySendingClicked

        // Outer row
        composer.g(693286680)
        val horizontalArrangement = androidx.compose.foundation.layout.g.a
        val verticalAlignment = androidx.compose.ui.Alignment.a_2.j
        // The same arrangement and alignment feed the measure policies of all three rows.
        val outerRowMeasurePolicy = Q_2.a(horizontalArrangement, verticalAlignment, composer, 0)
        composer.g(-1323940314)
        val currentCompositeKeyHash = S5.f_2.q(composer)
        val currentCompositionLocalMap = composer.C()
        val constructor = ComposeUiNode.Companion.b
        val content = LayoutKt.d(modifier)
        if (composer.w() == null) {
            S5.f_2.y()
        }
        composer.t()
        if (composer.o()) {
            composer.I(constructor)
        } else {
            composer.D()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        S0_2.b(composer, outerRowMeasurePolicy, setMeasurePolicy)
        val setResolvedCompositionLocals = ComposeUiNode.Companion.f
        S0_2.b(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.Companion.i
        // The key hash is written when composer.o() is true or when the value from composer.h()
        // differs, so an unchanged hash is not rewritten on later passes.
        if (composer.o() || composer.h() != currentCompositeKeyHash) {
            D1.d_2.i(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        H1.i_2.c(0, content, SkippableUpdater(composer), composer, 2058660585)

        // Row with the error icon and message
        val centerVertically = androidx.compose.ui.Alignment.a_2.k
        val alignElement = VerticalAlignElement(centerVertically)
        val innerPadding = 8f
        val rowModifier = PaddingKt.k(alignElement, innerPadding, 0.0f, innerPadding, 0.0f, 10)
        composer.g(693286680)
        val rowMeasurePolicy = Q_2.a(horizontalArrangement, verticalAlignment, composer, 0)
        composer.g(-1323940314)
        val currentCompositeKeyHash2 = S5.f_2.q(composer)
        val currentCompositionLocalMap2 = composer.C()
        val rowContent = LayoutKt.d(rowModifier)
        if (composer.w() == null) {
            S5.f_2.y()
        }
        composer.t()
        if (composer.o()) {
            composer.I(constructor)
        } else {
            composer.D()
        }
        S0_2.b(composer, rowMeasurePolicy, setMeasurePolicy)
        S0_2.b(composer, currentCompositionLocalMap2, setResolvedCompositionLocals)
        if (composer.o() || composer.h() != currentCompositeKeyHash2) {
            D1.d_2.i(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setCompositeKeyHash)
        }
        H1.i_2.c(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
        // The ❌ mark gets size 20 and 4 padding after it, which spaces it from the message.
        TextKt.b("❌", PaddingKt.k(SizeKt.p(companion, 20f), 0.0f, 0.0f, 4f, 0.0f, 11), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068)
        val errorText = S1_2.w(2131886391, composer, 0)
        val textColor = BeeperColors.textColor(composer)
        val fontSize = c_2.F(13)
        val zeroPadding = 0f
        // The message comes from S1_2.w rather than a literal and is drawn in
        // BeeperColors.textColor at size 13.
        TextKt.b(errorText, PaddingKt.k(companion, 0.0f, zeroPadding, 0.0f, 0.0f, 13), textColor, fontSize, null, null, null, 0L, null, androidx.compose.ui.text.style.g(3), 0L, 2, false, 0, 0, null, null, composer, 3120, 48, 128496)
        H1.k_2.j(composer)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
        }
        // The weight-1.0 element with fill true takes the outer row's leftover width, which pushes
        // the buttons row to the end; any extra width lands here, not in either row.
        G_2.g(LayoutWeightElement(m_2.L(1.0f, Float.MAX_VALUE), true), composer, 0)

        // Row with the delete-all and retry buttons
        val buttonsRowModifier = VerticalAlignElement(centerVertically)
        composer.g(693286680)
        val buttonsRowMeasurePolicy = Q_2.a(horizontalArrangement, verticalAlignment, composer, 0)
        composer.g(-1323940314)
        val currentCompositeKeyHash3 = S5.f_2.q(composer)
        val currentCompositionLocalMap3 = composer.C()
        val buttonsRowContent = LayoutKt.d(buttonsRowModifier)
        if (composer.w() == null) {
            S5.f_2.y()
        }
        composer.t()
        if (composer.o()) {
            composer.I(constructor)
        } else {
            composer.D()
        }
        S0_2.b(composer, buttonsRowMeasurePolicy, setMeasurePolicy)
        S0_2.b(composer, currentCompositionLocalMap3, setResolvedCompositionLocals)
        if (composer.o() || composer.h() != currentCompositeKeyHash3) {
            D1.d_2.i(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setCompositeKeyHash)
        }
        H1.i_2.c(0, buttonsRowContent, SkippableUpdater(composer), composer, 2058660585)
        // Delete-all uses 5 padding on every side inside the button; retry uses 8.
        val deleteAllPaddingSize = 5f
        val deleteAllContentPadding = L_2(deleteAllPaddingSize, deleteAllPaddingSize, deleteAllPaddingSize, deleteAllPaddingSize)
        val deleteAllModifier = PaddingKt.g(companion, zeroPadding)
        val defaultContentPadding = x_2.a
        // The platform's transparent colour becomes the first colour passed to the outlined
        // colours built from the current scheme; the other three stay H_2.l.
        val transparent = l0.b_2.a(composer, android.R.color.transparent)
        composer.g(-1778526249)
        val unspecifiedColor = H_2.l
        if (h_2.g()) {
            h_2.k(-1778526249, 0, -1, "androidx.compose.material3.ButtonDefaults.outlinedButtonColors (Button.kt:692)")
        }
        if (h_2.g()) {
            h_2.k(-561618718, 6, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
        }
        val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
        if (h_2.g()) {
            h_2.j()
        }
        val deleteAllColors = x_2.d(colorScheme).a(transparent, unspecifiedColor, unspecifiedColor, unspecifiedColor)
        if (h_2.g()) {
            h_2.j()
        }
        composer.K()
        // A 1-wide border in BeeperColors.borderColor, given only to the delete-all button.
        val deleteAllBorder = B3.a_2.b(1, BeeperColors.borderColor)
        composer.g(1042962467)
        val deleteAllChanged = composer.N(onDeleteAll)
        var deleteAllCallback: Any? = composer.h()
        val empty = Composer.a_2.a
        // The lambda is rebuilt when composer.N(onDeleteAll) is true or the slot holds
        // Composer.a_2.a. Otherwise the stored lambda is reused, so a recomposition with the same
        // callback hands the button the identical instance.
        if (deleteAllChanged || deleteAllCallback == empty) {
            deleteAllCallback = { onDeleteAll() }
            composer.F(deleteAllCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onDeleteAllClick = deleteAllCallback as Function0<Unit>
        composer.K()
        // Delete-all uses ButtonKt.b with the transparent colours, the border and 5 padding; its
        // label is deleteAllButtonContent.
        ButtonKt.b(onDeleteAllClick, deleteAllModifier, false, null, deleteAllColors, null, deleteAllBorder, deleteAllContentPadding, null, `ComposableSingletons$MessageComposerTopPanelKt`.deleteAllButtonContent, composer, 819462192, 300)
        // An 8-wide gap between the buttons, reusing innerPadding.
        G_2.g(SizeKt.t(companion, innerPadding), composer, 6)
        val retryContentPadding = L_2(innerPadding, innerPadding, innerPadding, innerPadding)
        val retryModifier = PaddingKt.g(companion, zeroPadding)
        composer.g(1042978790)
        val retryChanged = composer.N(onRetrySending)
        var retryCallback: Any? = composer.h()
        // Same caching as delete-all, under its own composer.g key, so each callback keeps its own
        // slot.
        if (retryChanged || retryCallback == empty) {
            retryCallback = { onRetrySending() }
            composer.F(retryCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onRetryClick = retryCallback as Function0<Unit>
        composer.K()
        // Retry uses ButtonKt.a with default colours and no border; only its padding is set.
        ButtonKt.a(onRetryClick, retryModifier, false, null, null, null, null, retryContentPadding, null, `ComposableSingletons$MessageComposerTopPanelKt`.retryButtonContent, composer, 817889328, 380)
        // These eight calls close in reverse order, as K, L, K, K each: first the buttons row,
        // then the outer row. Adding or removing a row means changing this chain too.
        composer.K()
        composer.L()
        composer.K()
        composer.K()
        composer.K()
        composer.L()
        composer.K()
        composer.K()
        // Ends the trace that was started at the top.
        if (h_2.g()) {
            h_2.j()
        }
    }
}
