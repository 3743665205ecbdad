/*
 * Builds a chat's action sheet and its rows. ChatActionSheet folds its arguments into bit sets and
 * runs its body only when the guard allows. The body hands MessageBubble a ChatContextMenu that
 * captures the preview, the flags and the callbacks. ChatActionSheetItem builds a single clickable
 * row holding a text, a spacer and an icon painted from either an Int id or a vector. Both
 * functions follow the same order: compute the bits, run the body or call H(), then read a0() and,
 * when it is non-null, set its d field to a restart object.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a2_2
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.core.work.ActionSheetItemRestart
import com.fenlavel.chat.booper.onboarding.login.DelegatingAction
import com.fenlavel.ui.MessageBubble
import app.inbox.InboxPreview

/**
 * The haptics value carries bits from the caller and is OR-ed into dirty. The rest of the work is
 * deciding whether to draw and building the menu content.
 */
fun ChatActionSheet(
    preview: InboxPreview,
    isLowPriority: Boolean,
    canArchive: Boolean,
    isDismissed: Boolean,
    archive: Function1<*, *>,
    onPinClicked: Function1<*, *>,
    onUnpinClicked: Function1<*, *>,
    onMoveToLowPriorityClicked: Function1<*, *>,
    onRemindMeClicked: Function1<*, *>,
    onCancelReminder: Function1<*, *>,
    onMoveToInboxClicked: Function1<*, *>,
    onUnarchiveClicked: Function1<*, *>,
    onRemoveFromLowPriorityClicked: Function1<*, *>,
    onMarkUnreadClicked: Function1<*, *>,
    onMarkReadClicked: Function1<*, *>,
    onMuteClicked: Function1<*, *>,
    onUnmuteClicked: Function1<*, *>,
    onDeleteClicked: Function1<*, *>,
    onDeleteChatClicked: Function1<*, *>,
    onMergeChatsClicked: Function1<*, *>,
    onUnmergeChatsClicked: Function1<*, *>,
    onViewHiddenEventsClicked: Function1<*, *>,
    onDismiss: Function0<*>,
    onHeightCalculated: Function1<*, *>,
    composer: Composer,
    haptics: Int,
) {
    val composerImpl = composer.i(-1_782_122_029)
    // Each tested argument sets one of two values in its own slot, and the slots sit three bits
    // apart. For example, preview gives 4 or 2, canArchive gives 256 or 128, and isDismissed gives
    // 2_048 or 1_024. haptics is OR-ed in first, so bits set by the caller survive.
    var dirty = haptics or (if (composerImpl.D(preview)) 4 else 2)
    dirty = dirty or (if (composerImpl.c(canArchive)) 256 else 128)
    dirty = dirty or (if (composerImpl.c(isDismissed)) 2_048 else 1_024)
    dirty = dirty or (if (composerImpl.D(archive)) 16_384 else 8_192)
    dirty = dirty or (if (composerImpl.D(onPinClicked)) 131_072 else 65_536)
    dirty = dirty or (if (composerImpl.D(onUnpinClicked)) 1_048_576 else 524_288) or
        (if (composerImpl.D(onMoveToLowPriorityClicked)) 8_388_608 else 4_194_304) or
        (if (composerImpl.D(onCancelReminder)) 536_870_912 else 268_435_456)
    // Callbacks that do not fit into dirty go into dirtyCallbacks, whose slots start again at 4/2.
    // This set is not combined with haptics, so the caller's bits only reach the first set.
    val dirtyCallbacks = (if (composerImpl.D(onMoveToInboxClicked)) 4 else 2) or
        (if (composerImpl.D(onUnarchiveClicked)) 32 else 16) or
        (if (composerImpl.D(onRemoveFromLowPriorityClicked)) 256 else 128) or
        (if (composerImpl.D(onMarkUnreadClicked)) 2_048 else 1_024) or
        (if (composerImpl.D(onMarkReadClicked)) 16_384 else 8_192) or
        (if (composerImpl.D(onMuteClicked)) 131_072 else 65_536) or
        (if (composerImpl.D(onUnmuteClicked)) 1_048_576 else 524_288) or
        (if (composerImpl.D(onDeleteChatClicked)) 67_108_864 else 33_554_432)
    val dirtyExtra = 0xd80 or (if (composerImpl.D(onViewHiddenEventsClicked)) 32 else 16)
    // The second argument to s is true if any of the three masked sets differs from its fixed
    // pattern. So a slot in its other state, such as 4 instead of 2 for preview, makes it true.
    if (composerImpl.s(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirtyCallbacks and 0x2092493) != 34153618 ||
                (dirtyExtra and 0x491) != 1168
        )
    ) {
        // Example: a chat that is not low priority and whose preview.isRemoved is false gives
        // true. If either flag is true, the result is false. ChatContextMenu receives this value
        // rather than isLowPriority itself.
        val showMoveToInbox = !isLowPriority && !preview.isRemoved
        // onHeightCalculated goes to MessageBubble directly. onDismiss and the other callbacks are
        // captured in the ChatContextMenu that k_2.c wraps under its fixed key, so the menu is
        // built from this pass's arguments.
        MessageBubble(
            null,
            true,
            onHeightCalculated,
            0.0f,
            0.0f,
            0.0f,
            androidx.compose.runtime.internal.k_2.c(
                -1717706362,
                ChatContextMenu(
                    preview, onDismiss, archive, onUnpinClicked, onPinClicked,
                    showMoveToInbox, onRemoveFromLowPriorityClicked, onUnarchiveClicked,
                    onMoveToInboxClicked, onMoveToLowPriorityClicked, onCancelReminder,
                    onRemindMeClicked, canArchive, onMarkReadClicked, onMarkUnreadClicked,
                    onUnmuteClicked, onMuteClicked, isDismissed, onDeleteChatClicked,
                    onViewHiddenEventsClicked
                ),
                composerImpl
            ),
            composerImpl,
            1_573_296,
            57
        )
    } else {
        // With the guard false, nothing is drawn, and H() is the only call before the scope step
        // below.
        composerImpl.H()
    }
    // a0() may return null. Only when it does not is d set to a ChatActionSheetRestart, which
    // carries every argument plus the incoming haptics rather than the computed dirty sets.
    val scope = composerImpl.a0()
    if (scope != null) {
        scope.d = ChatActionSheetRestart(
            preview, isLowPriority, canArchive, isDismissed, archive, onPinClicked, onUnpinClicked,
            onMoveToLowPriorityClicked, onRemindMeClicked, onCancelReminder, onMoveToInboxClicked,
            onUnarchiveClicked, onRemoveFromLowPriorityClicked, onMarkUnreadClicked, onMarkReadClicked,
            onMuteClicked, onUnmuteClicked, onDeleteClicked, onDeleteChatClicked, onMergeChatsClicked,
            onUnmergeChatsClicked, onViewHiddenEventsClicked, onDismiss, onHeightCalculated, haptics
        )
    }
}

/**
 * The row is clickable through a DelegatingAction built from onClick. Inside a node set up by the
 * w3_2 calls, the text, a spacer and an icon sized with 24 are emitted in that order.
 */
fun ChatActionSheetItem(
    icon: Any,
    text: String,
    onClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer.i(1749384622)
    // The slots are icon 4/2, text 32/16 tested through O, and onClick 256/128, with changed OR-ed
    // into all of them.
    val dirty = changed or (if (composerImpl.D(icon)) 4 else 2) or (if (composerImpl.O(text)) 32 else 16) or
        (if (composerImpl.D(onClick)) 256 else 128)
    if (composerImpl.s(dirty and 1, (dirty and 0x93) != 146)) {
        // rowHeight is used twice: for the row through SizeKt.g, and for the spacer through
        // SizeKt.s.
        val rowHeight = 48f
        val emptyModifier = Modifier.a_2.c
        val modifier = SizeKt.e(SizeKt.g(emptyModifier, rowHeight), 1.0f)
        // The mask 0x380 isolates the onClick slot. Example: D(onClick) true puts 256 there, so
        // invalid is 1 and a new DelegatingAction is created, while 128 keeps whatever B()
        // returned.
        val invalid = if ((dirty and 0x380) == 256) 1 else 0
        var clickAction = composerImpl.B()
        // A new action is also made when B() returns Composer.a_2.a, and that new object is passed
        // to t.
        if (invalid != 0 || clickAction == Composer.a_2.a) {
            clickAction = DelegatingAction(3, onClick)
            composerImpl.t(clickAction)
        }
        val clickable = androidx.compose.foundation.z_2.c(15, modifier, clickAction as Function0<*>, null, false)
        val iconSize = 24f
        // The 24 held in iconSize is reused here as a padding value.
        val padded = r2_2.j(clickable, iconSize, 0.0f, 16f, 0.0f, 10)
        val measurePolicy = a3_2.a(
            androidx.compose.foundation.layout.k_2.a,
            androidx.compose.ui.d_2.a_2.k,
            composerImpl,
            48
        )
        // hashCode and localMap are read, and the modifier is materialized, before G(). S then
        // chooses between u(factory) and r(). The five w3_2 calls that follow write the policy,
        // local map, hash and modifier in that order.
        val hashCode = composerImpl.T.hashCode()
        val localMap = composerImpl.T()
        val materialized = ComposedModifierKt.c(composerImpl, padded)
        val factory = ComposeUiNode.Companion.b
        composerImpl.G()
        if (composerImpl.S) {
            composerImpl.u(factory)
        } else {
            composerImpl.r()
        }
        w3_2.d(composerImpl, ComposeUiNode.Companion.g, measurePolicy)
        w3_2.d(composerImpl, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composerImpl, hashCode, ComposeUiNode.Companion.i)
        w3_2.c(composerImpl, ComposeUiNode.Companion.j)
        w3_2.d(composerImpl, ComposeUiNode.Companion.d, materialized)
        if (!(1.0f > 0.0)) {
            z0.a_2.a("invalid weight; must be greater than zero")
        }
        // (dirty shr 3) and 0xe moves the text slot to the lowest position: a text slot of 32
        // becomes 4, and 16 becomes 2.
        li.b(
            text, a2_2(1.0f, true), 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            vc.ThemeTypography.a((composerImpl.Q(rk_2.a) as qk_2).i), composerImpl, (dirty shr 3) and 0xe, 0, 131068
        )
        ag.m_2.b(composerImpl, SizeKt.s(emptyModifier, rowHeight))
        // The icon is either a drawable resource id or a vector image
        val painter: Painter
        if (icon is Int) {
            composerImpl.P(2111204620)
            // dirty and 0xe passes the icon's own slot, 4 or 2, on to l2.b_2.a.
            painter = l2.b_2.a(icon, composerImpl, dirty and 0xe)
        } else {
            composerImpl.P(2111205660)
            // An icon that is neither an Int nor a c_2 makes this cast throw ClassCastException.
            painter = VectorPainterKt.c(icon as androidx.compose.ui.graphics.vector.c_2, composerImpl)
        }
        // Y(false) follows whichever P key was opened, so both branches end at the same point.
        composerImpl.Y(false)
        v9_2.a(painter, null, SizeKt.o(emptyModifier, iconSize), 0L, composerImpl, Painter.`$stable` or 0x1b0, 8)
        // Y(true) comes after the icon, matching the G() call above; ChatListContent uses the same
        // pair.
        composerImpl.Y(true)
    } else {
        composerImpl.H()
    }
    // The restart object gets the caller's changed value, not the dirty bits computed here.
    val scope = composerImpl.a0()
    if (scope != null) {
        scope.d = ActionSheetItemRestart(icon, text, onClick, changed)
    }
}
