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
import androidx.compose.material3.g3_2
import androidx.compose.material3.li
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.j
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsTitleLambda
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkListCallback
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.ComposeStateSaverHolder
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import com.fenlavel.ui.MessageBubbleKt
import locals.InboxLocals
import app.inbox.InboxPreview
import spacing.Spacers
import theme.AppTextStyles

fun InboxPreview(
    inboxPreview: InboxPreview,
    highlighted: Boolean,
    onHeightCalculated: (Int) -> Unit,
    parentComposer: j,
    changed: Int
) {
    val composer = parentComposer.i(820160075)
    // Each parameter gets its own bit pair in dirty: inboxPreview contributes 4 or 2, highlighted
    // 32 or 16, and any bits already in changed are merged in. onHeightCalculated gets no bits of
    // its own.
    val dirty = (if (composer.D(inboxPreview)) 4 else 2) or changed or (if (composer.c(highlighted)) 32 else 16)
    // 0x93 keeps bit 0 and the low bits of both parameter slots. The test fails only when that
    // masked value is exactly 146 (0x92): bit 0 clear and both parameters on their 2 and 16
    // values.
    if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
        val viewModel = composer.Q(InboxLocals.LocalInboxPagerViewModel) as InboxPagerViewModel
        val searchViewModel = composer.Q(InboxLocals.LocalMergeChatSuggestionsViewModel) as MergeChatSuggestionsViewModel
        val deleteChatDialogViewModel = composer.Q(InboxLocals.LocalDeleteChatDialogViewModel) as DeleteChatDialogViewModel
        val reminderDialogViewModel = composer.Q(InboxLocals.LocalReminderDialogViewModel) as ReminderDialogViewModel
        val composeStateSaver = composer.Q(ComposeStateSaverHolder.LocalComposeStateSaver) as BeeperNavigationState
        val pagerState = androidx.compose.runtime.o_2.c(viewModel.pagerState, composer, 0)
        val searchState = androidx.compose.runtime.o_2.c(searchViewModel.searchQuery, composer, 0)
        // A removed preview is passed on with inInbox false.
        val inInbox = !inboxPreview.isRemoved
        MessageBubbleKt.MessageBubble(
            null,
            true,
            onHeightCalculated,
            0.0f,
            0.0f,
            0.0f,
            androidx.compose.runtime.internal.k_2.c(
                -2131605058,
                InboxPreviewsState(
                    inboxPreview,
                    viewModel,
                    inInbox,
                    reminderDialogViewModel,
                    highlighted,
                    composeStateSaver,
                    deleteChatDialogViewModel,
                    searchState,
                    pagerState
                ),
                composer
            ),
            composer,
            1573296,
            57
        )
    } else {
        composer.H()
    }
    val scope = composer.a0()
    if (scope != null) {
        // The restart block receives the caller's changed value, not the locally computed dirty.
        scope.d = InboxPreviewRestart(inboxPreview, highlighted, onHeightCalculated, changed)
    }
}

/**
 * icon must be an Int (used as a drawable id) or a vector image. Any other type fails the cast
 * further down with a ClassCastException.
 */
fun ActionItem(
    icon: Any?,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    parentComposer: j,
    changed: Int,
    defaults: Int
) {
    var enabled = enabled
    val composer = parentComposer.i(205560278)
    var dirty = changed or (if (composer.D(icon)) 4 else 2) or (if (composer.O(text)) 32 else 16)
    // When bit 4 of defaults is set, the enabled argument is ignored. Its slot is forced to 0x180
    // here, and enabled is reset to true below.
    val enabledDefault = defaults and 4
    dirty = if (enabledDefault != 0) {
        dirty or 0x180
    } else {
        dirty or (if (composer.c(enabled)) 256 else 128)
    }
    dirty = dirty or (if (composer.D(onClick)) 2048 else 1024)
    // Same scheme as InboxPreview, over four slots: 0x493 against 1170 (0x492).
    if (composer.s(dirty and 1, (dirty and 0x493) != 1170)) {
        if (enabledDefault != 0) {
            enabled = true
        }
        // Disabled colour is color scheme field q at 38% alpha. The same variable later tints the
        // icon.
        var dimmedColor = androidx.compose.ui.graphics.e0_2.c((composer.Q(p2_2.a) as o2_2).q, 0.38f, 0.0f, 0.0f, 0.0f, 14)
        val itemHeight = 48f
        val companion = Modifier.a_2.c
        val modifier = SizeKt.e(SizeKt.g(companion, itemHeight), 1.0f)
        // The click wrapper is rebuilt only when onClick's slot holds 2048, or when the stored
        // slot value is j.a_2.a. Otherwise the stored instance is reused across recompositions.
        val onClickChanged = (dirty and 0x1c00) == 2048
        var onClickBlock = composer.B()
        if (onClickChanged || onClickBlock === j.a_2.a) {
            onClickBlock = ConnectNetworkListCallback(5, onClick)
            composer.t(onClickBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = androidx.compose.foundation.z_2.c(14, modifier, onClickBlock as () -> Unit, null, enabled)
        val iconSize = 24f
        val paddedModifier = r2_2.j(clickableModifier, iconSize, 0.0f, 16f, 0.0f, 10)
        val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer, 48)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.T()
        val materializedModifier = ComposedModifierKt.c(composer, paddedModifier)
        val factory = ComposeUiNode.Companion.b
        composer.G()
        if (composer.S) {
            composer.u(factory)
        } else {
            composer.r()
        }
        w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        w3_2.c(composer, ComposeUiNode.Companion.j)
        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
        // The weight is the constant 1.0, so this check never fires.
        if (!(1.0f > 0.0)) {
            z0.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = androidx.compose.foundation.layout.a2_2(1.0f, true)
        val textStyle = AppTextStyles.resolve((composer.Q(rk_2.a) as qk_2).i)
        // Text colour is chosen here, before dimmedColor can be reassigned below, so the text
        // never picks up the enabled icon colour.
        li.b(
            text, weight, if (enabled) androidx.compose.ui.graphics.e0_2.m else dimmedColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
            0, null, textStyle, composer, dirty shr 3 and 0xe, 0, 131064
        )
        Spacers.spacer(composer, SizeKt.s(companion, itemHeight))
        val painter: Painter
        // The icon is either a drawable resource id or a vector image
        if (icon is Int) {
            composer.P(-363371700)
            painter = l2.b_2.a(icon, composer, dirty and 0xe)
        } else {
            composer.P(-363370660)
            painter = VectorPainterKt.c(icon as androidx.compose.ui.graphics.vector.c_2, composer)
        }
        composer.Y(false)
        val iconModifier = SizeKt.o(companion, iconSize)
        // Only the enabled branch replaces dimmedColor. A disabled item draws the icon in the same
        // 38% colour as its text.
        if (enabled) {
            composer.P(-363364615)
            dimmedColor = (composer.Q(g3_2.a_6) as androidx.compose.ui.graphics.e0_2).a
            composer.Y(false)
        } else {
            composer.P(-363364193)
            composer.Y(false)
        }
        v9_2.a(painter, null, iconModifier, dimmedColor, composer, 0 or 0x1b0, 0)
        composer.Y(true)
    } else {
        composer.H()
    }
    val scope = composer.a0()
    if (scope != null) {
        // This passes the possibly reset enabled value, which is true when the default bit was
        // set, together with the original defaults.
        scope.d = ActionItemRestart(icon, text, enabled, onClick, changed, defaults)
    }
}

/**
 * Always draws its text in the 38% dimmed colour, in a 48-high full-width row.
 */
fun DimmedLabel(text: String, parentComposer: j, changed: Int) {
    val composer = parentComposer.i(-1869757522)
    val dirty = changed or (if (composer.O(text)) 4 else 2)
    // The only parameter slot is text: 4 or 2, plus bit 0. The test fails only when the low bits
    // equal 2.
    if (composer.s(dirty and 1, (dirty and 3) != 2)) {
        val dimmedColor = androidx.compose.ui.graphics.e0_2.c((composer.Q(p2_2.a) as o2_2).q, 0.38f, 0.0f, 0.0f, 0.0f, 14)
        val modifier = SizeKt.e(SizeKt.g(Modifier.a_2.c, 48f), 1.0f)
        val remembered = composer.B()
        val empty = j.a_2.a
        val interactionSource = (if (remembered === empty)
            androidx.camera.camera2.internal.a1_2.i(composer) else remembered) as androidx.compose.foundation.interaction.i_2
        var onClickBlock = composer.B()
        // This click block does not depend on any parameter, so it is created once and then
        // reused.
        if (onClickBlock === empty) {
            onClickBlock = androidx.compose.material.u0_2(15)
            composer.t(onClickBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val paddedModifier = r2_2.j(
            androidx.compose.foundation.z_2.b(modifier, interactionSource, null, false, null, onClickBlock as () -> Unit, 28),
            24f, 0.0f, 16f, 0.0f, 10
        )
        val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer, 48)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.T()
        val materializedModifier = ComposedModifierKt.c(composer, paddedModifier)
        val factory = ComposeUiNode.Companion.b
        composer.G()
        if (composer.S) {
            composer.u(factory)
        } else {
            composer.r()
        }
        w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        w3_2.c(composer, ComposeUiNode.Companion.j)
        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
        li.b(
            text, null, dimmedColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            AppTextStyles.resolve((composer.Q(rk_2.a) as qk_2).i), composer, dirty and 0xe, 0, 131066
        )
        composer.Y(true)
    } else {
        composer.H()
    }
    val scope = composer.a0()
    if (scope != null) {
        scope.d = ChatAccountsTitleLambda(text, changed) as (androidx.compose.runtime.Composer, Int) -> Unit
    }
}
