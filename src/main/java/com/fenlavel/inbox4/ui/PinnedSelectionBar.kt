/*
 * Two composable top bars for the inbox. Each is an outer row holding an inner row, and each emits
 * its nodes directly through the composer: it opens a node, creates it from the constructor when
 * group.S is set or reuses it otherwise, then applies the policy, local map, key hash and modifier
 * values. EditPinnedTopBar shows a close control and a fixed title. SelectionTopBar shows a close
 * control, a count-based title and two animated slots gated by action mode and by a non-zero
 * count. Both register a restart lambda that replays the call with the same arguments.
 */
package com.fenlavel.inbox4.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.core.k0_2
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.e3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.r9_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.LazyItemContent

/**
 * Draws a close control bound to onClose and a title from
 * R.string.inbox_title_edit_pinned_conversations inside the inner row. When the dirty check fails,
 * all drawing is skipped.
 */
fun EditPinnedTopBar(onClose: Function0<Unit>, composer: Composer, changed: Int) {
    val group = composer.i(1735725339)
    // Dirty flags start from the caller's changed value and gain one of two values depending on
    // the composer's check of onClose; the mask test below decides whether the body runs.
    val dirty = (if (group.D(onClose)) 4 else 2) or changed
    if (group.s(dirty and 1, (dirty and 3) != 2)) {
        val modifier = SizeKt.i(SizeKt.e(Modifier, 1.0f), 44.0f, 0.0f, 2)
        val arrangement = androidx.compose.foundation.layout.k_2.a
        val verticalAlignment = androidx.compose.ui.d_2.a_2.k
        val rowPolicy = a3_2.a(arrangement, verticalAlignment, group, 48)
        val keyHash = java.lang.Long.hashCode(group.T)
        val localMap = group.T()
        val materialized = ComposedModifierKt.c(group, modifier)
        val constructor = ComposeUiNode.Companion.b
        group.G()
        // group.S chooses between building the node from constructor and reusing the existing one.
        // The setters that follow run in both cases.
        if (group.S) {
            group.u(constructor)
        } else {
            group.r()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        w3_2.d(group, setMeasurePolicy, rowPolicy)
        val setLocalMap = ComposeUiNode.Companion.f
        w3_2.d(group, setLocalMap, localMap)
        val setKeyHash = ComposeUiNode.Companion.i
        w3_2.b(group, keyHash, setKeyHash)
        val onNodeSet = ComposeUiNode.Companion.j
        w3_2.c(group, onNodeSet)
        val setModifier = ComposeUiNode.Companion.d
        w3_2.d(group, setModifier, materialized)
        val insets = r2_2.j(Modifier, 12.0f, 0.0f, 0.0f, 0.0f, 14)
        val innerPolicy = a3_2.a(arrangement, verticalAlignment, group, 48)
        val innerKeyHash = java.lang.Long.hashCode(group.T)
        val innerLocalMap = group.T()
        val innerMaterialized = ComposedModifierKt.c(group, insets)
        group.G()
        if (group.S) {
            group.u(constructor)
        } else {
            group.r()
        }
        w3_2.d(group, setMeasurePolicy, innerPolicy)
        w3_2.d(group, setLocalMap, innerLocalMap)
        k0_2.n(innerKeyHash, group, setKeyHash, group, onNodeSet)
        w3_2.d(group, setModifier, innerMaterialized)
        // This is the same render call AnimatedSheetContent uses, here with
        // TopBarIcons.editPinnedCloseIcon as its content slot.
        r9_2.b(onClose, null, false, null, null, TopBarIcons.editPinnedCloseIcon, group, (dirty and 0xe) or 0x180000, 62)
        li.b(
            ag.m_2.U(group, R.string.inbox_title_edit_pinned_conversations), null, group.Q(p2_2.a).q, 0L, null,
            null, null, 0L, null, 0L, 0, false, 0, 0, null,
            androidx.compose.ui.text.TextStyle.a(
                group.Q(rk_2.a).g, 0L, 0L, null, null, null, 0L, 0, 0L,
                androidx.compose.ui.text.style.TextIndent(), null, 16252927
            ), group, 0, 0, 131066
        )
        // Each of the two group.G() calls above is matched by one group.Y(true) here.
        group.Y(true)
        group.Y(true)
    } else {
        group.H()
    }
    // When a restart scope exists, RestartWithCallback is stored in it with the original changed
    // value and onClose, so a later recomposition of this scope replays the call.
    val scope = group.a0()
    if (scope != null) {
        scope.d = RestartWithCallback(changed, onClose)
    }
}

/**
 * Multi-select top bar with a close control, a title formatted from selectedCount and two animated
 * slots. selectedCount comes after composer in the parameter list, unlike the other inputs.
 */
fun SelectionTopBar(
    disabled: Boolean,
    isActionMode: Boolean,
    onClose: Function0<Unit>,
    onArchive: Function0<Unit>,
    onMarkReadState: Function0<Unit>,
    composer: Composer,
    selectedCount: Int,
    changed: Int
) {
    val group = composer.i(-392973025)
    // Each of the six inputs adds one of two values depending on the composer's comparison. The
    // combined mask below decides whether the body runs or is skipped.
    val dirty = changed or (if (group.e(selectedCount)) 4 else 2) or (if (group.c(disabled)) 32 else 16) or
        (if (group.c(isActionMode)) 256 else 128) or (if (group.D(onClose)) 2048 else 1024) or
        (if (group.D(onArchive)) 16384 else 8192) or (if (group.D(onMarkReadState)) 131072 else 65536)
    if (group.s(dirty and 1, (0x12493 and dirty) != 74898)) {
        val modifier = SizeKt.i(SizeKt.e(Modifier, 1.0f), 44.0f, 0.0f, 2)
        // The outer row takes k_2.g for arrangement, while the inner row takes k_2.a, the value
        // EditPinnedTopBar uses for both of its rows.
        val arrangement = androidx.compose.foundation.layout.k_2.g
        val verticalAlignment = androidx.compose.ui.d_2.a_2.k
        val rowPolicy = a3_2.a(arrangement, verticalAlignment, group, 54)
        val keyHash = java.lang.Long.hashCode(group.T)
        val localMap = group.T()
        val materialized = ComposedModifierKt.c(group, modifier)
        val constructor = ComposeUiNode.Companion.b
        group.G()
        if (group.S) {
            group.u(constructor)
        } else {
            group.r()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        w3_2.d(group, setMeasurePolicy, rowPolicy)
        val setLocalMap = ComposeUiNode.Companion.f
        w3_2.d(group, setLocalMap, localMap)
        val setKeyHash = ComposeUiNode.Companion.i
        w3_2.b(group, keyHash, setKeyHash)
        val onNodeSet = ComposeUiNode.Companion.j
        w3_2.c(group, onNodeSet)
        val setModifier = ComposeUiNode.Companion.d
        w3_2.d(group, setModifier, materialized)
        val rowScope = e3_2.a
        val insets = r2_2.j(rowScope.b(Modifier, 1.0f, true), 12.0f, 0.0f, 0.0f, 0.0f, 14)
        val innerPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, verticalAlignment, group, 48)
        val innerKeyHash = java.lang.Long.hashCode(group.T)
        val innerLocalMap = group.T()
        val innerMaterialized = ComposedModifierKt.c(group, insets)
        group.G()
        if (group.S) {
            group.u(constructor)
        } else {
            group.r()
        }
        w3_2.d(group, setMeasurePolicy, innerPolicy)
        w3_2.d(group, setLocalMap, innerLocalMap)
        k0_2.n(innerKeyHash, group, setKeyHash, group, onNodeSet)
        w3_2.d(group, setModifier, innerMaterialized)
        // TopBarIcons.selectionCloseIcon fills the same render call that the edit bar uses for its
        // close control.
        r9_2.b(onClose, null, false, null, null, TopBarIcons.selectionCloseIcon, group, ((dirty shr 9) and 0xe) or 0x180000, 62)
        // selectedCount is the only format argument: a count of 3 gives R.string.n_selected
        // formatted with 3.
        val text = ag.m_2.T(R.string.n_selected, arrayOf<Any?>(selectedCount), group)
        val color = group.Q(p2_2.a).q
        val style = androidx.compose.ui.text.TextStyle.a(
            group.Q(rk_2.a).g, 0L, 0L, null, null, null, 0L, 0, 0L,
            androidx.compose.ui.text.style.TextIndent(), null, 16252927
        )
        li.b(text, rowScope.b(Modifier, 1.0f, true), color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, group, 0, 0, 131064)
        // The two animated slots come after this first group.Y(true) and before the second, which
        // together match the two group.G() calls above.
        group.Y(true)
        // Content is LazyItemContent(1, onArchive), gated by isActionMode. Its flags take part of
        // their bits from dirty.
        AnimatedVisibilityKt.d(
            rowScope, isActionMode, null, EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3), null,
            androidx.compose.runtime.internal.k_2.c(835688283, LazyItemContent(1, onArchive), group), group,
            0x186c06 or ((dirty shr 3) and 0x70), 18
        )
        // Gated by selectedCount > 0, so with nothing selected AnimatedSheetContent(disabled,
        // onMarkReadState) is not asked to show. Its flags are a fixed constant rather than drawn
        // from dirty.
        AnimatedVisibilityKt.d(
            rowScope, selectedCount > 0, null, EnterExitTransitionKt.f(null, 3), EnterExitTransitionKt.g(null, 3), null,
            androidx.compose.runtime.internal.k_2.c(-1530629742, AnimatedSheetContent(disabled, onMarkReadState), group), group,
            1600518, 18
        )
        group.Y(true)
    } else {
        group.H()
    }
    // SelectionTopBarRestart captures every input plus changed, so a recomposition of this scope
    // replays the same call.
    val scope = group.a0()
    if (scope != null) {
        scope.d = SelectionTopBarRestart(selectedCount, changed, onClose, onArchive, onMarkReadState, disabled, isActionMode)
    }
}
