/*
 * Builds the bug report and migration screens out of composer calls. bugReportScreen passes ue_2.a
 * a content lambda: a BugReportContent with variant 0, which calls migrationScreen with the
 * padding it receives. migrationScreen emits an outer background box. Inside it are a column
 * holding a title from onboarding_migration_updating, and a centered box holding an he_2.a element
 * and the given text. Both methods fold their parameters into a dirty flag word, then either emit
 * or call H(). Each then attaches a lambda built from the original changed value to the scope
 * returned by a0().
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.lowered.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.he_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.ue_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsRowLambda
import com.fenlavel.chat.booper.inbox.view.BugReportScreenUpdater

object BugReportScreens {
    /**
     * The flag word keeps submitBugReport's state in bits 0x0E and text's in 0x70; callers that
     * precompute bits must follow this layout.
     */
    @JvmStatic
    fun bugReportScreen(
        text: String,
        submitBugReport: Function0<Unit>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val restartGroup = composer.i(941005748)
        var dirty: Int
        // submitBugReport is tested with restartGroup.D and text with restartGroup.O, each only
        // when its bit slot in changed is still clear.
        if ((changed and 6) == 0) {
            dirty = (if (restartGroup.D(submitBugReport)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (restartGroup.O(text)) 32 else 16
        }
        // Worked case: with changed = 0 and both tests false, dirty = 2 or 16 = 18, and 18 and
        // 0x13 = 18 makes the argument false so only H() runs; if text tests true, dirty = 2 or 32
        // = 34, 34 and 0x13 = 2, and the content is emitted.
        if (restartGroup.s(dirty and 1, (dirty and 0x13) != 18)) {
            // ue_2.a gets a modifier from WindowInsetsPadding_androidKt.a and, as content,
            // BugReportContent(text, submitBugReport, 0) passed through k_2.c with the restart
            // group; the variant has to stay 0 since BugReportContent throws for anything else.
            ue_2.a(
                WindowInsetsPadding_androidKt.a(Modifier.a_2.c), null, null, null, null, 0, 0L, 0L, null,
                androidx.compose.runtime.internal.k_2.c(
                    -1951929149,
                    BugReportContent(text, submitBugReport, 0),
                    restartGroup,
                ),
                restartGroup, 805306368, 510,
            )
        } else {
            restartGroup.H()
        }
        // The lambda captures changed as passed in, not dirty, together with text and
        // submitBugReport; nothing is attached when a0() returns null.
        val scope = restartGroup.a0()
        if (scope != null) {
            scope.d = BugReportScreenUpdater(changed, text, submitBugReport) as (androidx.compose.runtime.Composer, Int) -> Unit
        }
    }

    /**
     * Expects text state in bits 0x0E and paddingValues state in bits 0x70 of changed;
     * BugReportContent supplies only the paddingValues slot, so text is tested here.
     */
    @JvmStatic
    fun migrationScreen(
        text: String,
        paddingValues: PaddingValues,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        val restartGroup = composer.i(-1937269441)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = changed or if (restartGroup.O(text)) 4 else 2
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (restartGroup.O(paddingValues)) 32 else 16
        }
        // Same gate as bugReportScreen: the argument is false only when dirty and 0x13 equals 18,
        // for example dirty = 18.
        if (restartGroup.s(dirty and 1, (dirty and 0x13) != 18)) {
            val colorSchemeLocal = p2_2.a
            val background = restartGroup.Q(colorSchemeLocal).p
            val shape = d1_2.a
            val companion = Modifier.a_2.c
            // The modifier chain starts with BackgroundKt.b using the scheme's p color and shape
            // d1_2.a, then SizeKt.c with 1.0f, then r2_2.e with paddingValues.
            val modifier = r2_2.e(SizeKt.c(BackgroundKt.b(background, companion, shape), 1.0f), paddingValues)
            val boxPolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
            // Each node reads the key hash and local map before ComposedModifierKt.c and applies
            // them after G(); all four nodes in this method repeat that read-then-emit order.
            val hashCode = restartGroup.T.hashCode()
            val localMap = restartGroup.T()
            val modifier1 = ComposedModifierKt.c(restartGroup, modifier)
            val factory = ComposeUiNode.Companion.b
            // Outer box node.
            restartGroup.G()
            if (restartGroup.S) {
                restartGroup.u(factory)
            } else {
                restartGroup.r()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            w3_2.d(restartGroup, setMeasurePolicy, boxPolicy)
            val setLocalMap = ComposeUiNode.Companion.f
            w3_2.d(restartGroup, setLocalMap, localMap)
            val setKeyHash = ComposeUiNode.Companion.i
            w3_2.b(restartGroup, hashCode, setKeyHash)
            val applyNode = ComposeUiNode.Companion.j
            w3_2.c(restartGroup, applyNode)
            val setModifier = ComposeUiNode.Companion.d
            w3_2.d(restartGroup, setModifier, modifier1)
            val modifier2 = SizeKt.e(companion, 1.0f)
            val arrangement = androidx.compose.foundation.layout.k_2.c
            // Column with arrangement k_2.c, alignment d_2.a_2.m and flag 0; it holds only the
            // centered column.
            val columnPolicy = e0_2.a(arrangement, androidx.compose.ui.d_2.a_2.m, restartGroup, 0)
            val hashCode1 = restartGroup.T.hashCode()
            val localMap1 = restartGroup.T()
            val modifier3 = ComposedModifierKt.c(restartGroup, modifier2)
            // Column node.
            restartGroup.G()
            if (restartGroup.S) {
                restartGroup.u(factory)
            } else {
                restartGroup.r()
            }
            w3_2.d(restartGroup, setMeasurePolicy, columnPolicy)
            w3_2.d(restartGroup, setLocalMap, localMap1)
            // h3_2.l receives the same hash, setter and applier that the outer box passes
            // separately to w3_2.b and w3_2.c.
            h3_2.l(hashCode1, restartGroup, setKeyHash, restartGroup, applyNode)
            w3_2.d(restartGroup, setModifier, modifier3)
            val modifier4 = SizeKt.e(companion, 1.0f)
            // Same arrangement with alignment d_2.a_2.n and flag 54; the title is its only child.
            val centeredPolicy = e0_2.a(arrangement, androidx.compose.ui.d_2.a_2.n, restartGroup, 54)
            val hashCode2 = restartGroup.T.hashCode()
            val localMap2 = restartGroup.T()
            val modifier5 = ComposedModifierKt.c(restartGroup, modifier4)
            // Horizontally centered column node.
            restartGroup.G()
            if (restartGroup.S) {
                restartGroup.u(factory)
            } else {
                restartGroup.r()
            }
            w3_2.d(restartGroup, setMeasurePolicy, centeredPolicy)
            w3_2.d(restartGroup, setLocalMap, localMap2)
            h3_2.l(hashCode2, restartGroup, setKeyHash, restartGroup, applyNode)
            w3_2.d(restartGroup, setModifier, modifier5)
            val title = ag.m_2.U(restartGroup, R.string.onboarding_migration_updating)
            val titleStyle = vc.ThemeTypography.e
            val titleColor = restartGroup.Q(colorSchemeLocal).a
            val horizontalPadding = 32f
            // The title width comes from SizeKt.s with 390f, and r2_2.j gets 32f, 42f, 32f, 0f
            // with mask 8; horizontalPadding keeps both 32f values equal.
            li.b(
                title,
                r2_2.j(SizeKt.s(companion, 390f), horizontalPadding, 42f, horizontalPadding, 0.0f, 8),
                titleColor, 0L, null, null, null, 0L, androidx.compose.ui.text.style.g_2(3),
                0L, 0, false, 0, 0, null, titleStyle, restartGroup, 0, 12582912, 130040,
            )
            // These two Y(true) calls pair with the column and centered column G() calls, so the
            // next node is emitted back inside the outer box.
            restartGroup.Y(true)
            restartGroup.Y(true)
            val boxScope = BoxScopeInstance.a
            val center = androidx.compose.ui.d_2.a_2.e
            // BoxScopeInstance alignment applies here because the parent is the outer box, not one
            // of the closed columns.
            val modifier6 = with(boxScope) { companion.align(center) }
            val centerPolicy = androidx.compose.foundation.layout.s.d(center, false)
            val hashCode3 = restartGroup.T.hashCode()
            val localMap3 = restartGroup.T()
            val modifier7 = ComposedModifierKt.c(restartGroup, modifier6)
            // Centered box node holding the progress indicator and the text.
            restartGroup.G()
            if (restartGroup.S) {
                restartGroup.u(factory)
            } else {
                restartGroup.r()
            }
            w3_2.d(restartGroup, setMeasurePolicy, centerPolicy)
            w3_2.d(restartGroup, setLocalMap, localMap3)
            h3_2.l(hashCode3, restartGroup, setKeyHash, restartGroup, applyNode)
            w3_2.d(restartGroup, setModifier, modifier7)
            // he_2.a is center-aligned, sized by SizeKt.o with 260f and drawn in the scheme's a
            // color with 5f; the text below shares the same centered box.
            he_2.a(
                SizeKt.o(with(boxScope) { companion.align(center) }, 260f),
                restartGroup.Q(colorSchemeLocal).a, 5f, 0L, 0, 0.0f, restartGroup, 384, 56,
            )
            // dirty and 0xe forwards only text's bits, matching li.b's first argument; dirty = 36
            // passes 4.
            li.b(
                text, null, restartGroup.Q(colorSchemeLocal).a, 0L, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, null, restartGroup, dirty and 0xe, 0, 262138,
            )
            // The last two Y(true) calls close the centered box and then the outer box, balancing
            // all four G() calls.
            restartGroup.Y(true)
            restartGroup.Y(true)
        } else {
            restartGroup.H()
        }
        // ChatAccountsRowLambda receives text, paddingValues and the original changed; as in
        // bugReportScreen, nothing is attached when a0() returns null.
        val scope = restartGroup.a0()
        if (scope != null) {
            scope.d = ChatAccountsRowLambda(text, paddingValues, changed) as (androidx.compose.runtime.Composer, Int) -> Unit
        }
    }
}
