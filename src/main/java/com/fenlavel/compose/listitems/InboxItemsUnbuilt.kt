package com.fenlavel.compose.listitems

import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedVisibilityKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.h7_2
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.o2_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m2_2
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import com.fenlavel.android.R
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.settings.StateValueSetter
import com.fenlavel.compose.InboxRoomPreview
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.ui.PermissionRationaleDialog
import inboxactions.InboxRoomAction
import app.inbox.InboxPreview
import app.inbox.TypingUsers
import resources.StringLookup as ComposeStrings
import androidx.compose.foundation.lowered.invokeLowered

/*
 * InboxItemsKt's swipeable inbox row (InboxItem) and its restart, moved unchanged and kept out of
 * the build: nothing in the build or the start calls it (its only callers, ListItemLambda and
 * InboxItemContentLambda, are restart lambdas that nothing constructs; the rows the start draws
 * are InboxItemLayoutKt's InboxItem), and it hands the inbox actions (inboxactions.InboxRoomAction)
 * to a swipe row content (InboxItemSwipeContent) and a swipe confirmation (ConfirmSwipeAction) that
 * no file holds. InboxItemsKt.kt keeps the divider.
 */
fun InboxItem(
    item: InboxPreview?,
    index: Int,
    size: Int,
    getItem: (Int) -> InboxPreview?,
    itemOffset: Float,
    mode: InboxMode,
    settings: InboxUISettings,
    typingUsers: TypingUsers?,
    onRejectRoomInvitation: (InboxPreview) -> Unit,
    onAcceptRoomInvitation: (InboxPreview) -> Unit,
    dateFormatter: (Long) -> String,
    currentDay: CurrentDayOfYear,
    timezone: Timezone?,
    getImagePreviewStateHolder: (InboxPreview) -> Any?,
    onRoomClick: (InboxPreview) -> Unit,
    onItemSelectionToggled: (InboxPreview) -> Unit,
    onContextMenuTriggered: (InboxPreview, Any?) -> Unit,
    onAddPinClicked: (InboxPreview) -> Unit,
    inboxActions: InboxRoomAction,
    inboxCategory: InboxCategory,
    canRemind: State<Boolean>,
    isSelectModeActive: Boolean,
    selectedRoomIds: kotlinx.collections.immutable.ImmutableSet<*>?,
    onDisabledRoomClicked: (InboxPreview) -> Unit,
    onNavigateToSubscriptions: () -> Unit,
    onSetReminder: (suspend (InboxPreview) -> Unit)?,
    parentComposer: androidx.compose.runtime.Composer,
    changed: Int,
) {
    // The group key must match the matching Y(true)/Y(false) calls below. A path that returns
    // early must still close every group it opened, as the placeholder branch does.
    val composer = parentComposer.i(436572205)
    // Bitmasks recording which parameters changed since the last composition.
    var dirty = if ((changed and 6) == 0) changed or (if (composer.D(item)) 4 else 2) else changed
    // Each parameter owns a 3-bit slot: 4 means its value differs from the last composition and 2
    // means it is the same. A slot is only compared here when the caller left it at 0.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(index)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(size)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.D(getItem)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.d(itemOffset)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        // The 0x40000 bit from the caller decides whether mode is compared with O or with D.
        dirty = dirty or (if (if ((changed and 0x40000) == 0) composer.O(mode) else composer.D(mode)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.O(settings)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.D(typingUsers)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.D(onRejectRoomInvitation)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.D(onAcceptRoomInvitation)) 536870912 else 268435456)
    }
    // The caller's changed mask covers only the first ten parameters, so every slot for the rest
    // is always compared here.
    val dirty1 = (if (composer.D(dateFormatter)) 4 else 2) or
        (if (composer.O(currentDay)) 32 else 16) or
        (if (composer.O(timezone)) 256 else 128) or
        (if (composer.D(getImagePreviewStateHolder)) 2048 else 1024) or
        (if (composer.D(onRoomClick)) 16384 else 8192) or
        (if (composer.D(onItemSelectionToggled)) 131072 else 65536) or
        (if (composer.D(onContextMenuTriggered)) 1048576 else 524288) or
        (if (composer.D(onAddPinClicked)) 8388608 else 4194304) or
        (if (composer.O(inboxActions)) 67108864 else 33554432) or
        (if (composer.O(inboxCategory)) 536870912 else 268435456)
    val dirty2 = (if (composer.O(canRemind)) 4 else 2) or
        (if (composer.c(isSelectModeActive)) 32 else 16) or
        (if (composer.O(selectedRoomIds)) 256 else 128) or
        (if (composer.D(onDisabledRoomClicked)) 2048 else 1024) or
        (if (composer.D(onNavigateToSubscriptions)) 16384 else 8192) or
        (if (composer.D(onSetReminder)) 131072 else 65536)
    // 306783378 is 0x12492492 and 74898 is 0x12492, so every slot must read 2 and bit 0 must be
    // clear. A single slot reading 4, for example dirty1 = 0x12492494, makes the body run again
    // instead of being skipped.
    if (composer.s(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 0x12493) != 74898
        )
    ) {
        // A null item draws only the placeholder. It installs its own restart lambda and returns,
        // so the full-row restart at the end is never set for it.
        if (item == null) {
            composer.P(762698436)
            invokeLowered(composer) { PlaceholderRow() }
            composer.Y(false)
            val placeholderScope: m2_2? = composer.a0()
            if (placeholderScope != null) {
                placeholderScope.d = InboxItemRestart(
                    item, index, size, getItem, itemOffset, mode, settings, typingUsers, onRejectRoomInvitation,
                    onAcceptRoomInvitation, dateFormatter, currentDay, timezone, getImagePreviewStateHolder, onRoomClick,
                    onItemSelectionToggled, onContextMenuTriggered, onAddPinClicked, inboxActions, inboxCategory,
                    canRemind, isSelectModeActive, selectedRoomIds, onDisabledRoomClicked, onNavigateToSubscriptions,
                    onSetReminder, changed
                )
                return
            }
            return
        }
        composer.P(762745525)
        composer.Y(false)
        // The dialog flag is remembered once with no key, so it keeps its value when a different
        // item arrives in this slot.
        var rememberedDialogState: Any? = composer.B()
        val empty = androidx.compose.runtime.Composer.a_2.a
        if (rememberedDialogState === empty) {
            rememberedDialogState = androidx.compose.runtime.o_2.k(false)
            composer.t(rememberedDialogState)
        }
        val upgradeDialogVisible = rememberedDialogState as MutableState<Boolean>
        val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
            androidx.compose.foundation.layout.k_2.c,
            androidx.compose.ui.d_2.a_2.m, composer, 0
        )
        // The node is created on first insertion and reused afterwards. Layout policy, locals, key
        // hash and modifier are then written in the same order every time.
        val compositeKeyHash = composer.T.hashCode()
        val localMap: CompositionLocalMap = composer.T()
        val materializedModifier = ComposedModifierKt.c(composer, Modifier.a_2.c)
        val nodeFactory = ComposeUiNode.Companion.b
        composer.G()
        if (composer.S) {
            composer.u(nodeFactory)
        } else {
            composer.r()
        }
        w3_2.d(composer, ComposeUiNode.Companion.g, columnPolicy)
        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        w3_2.c(composer, ComposeUiNode.Companion.j)
        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
        // currentItem always holds the latest item. Remembered callbacks read through it, so a new
        // item does not force them to be rebuilt.
        val currentItem = androidx.compose.runtime.o_2.o(item, composer)
        if ((currentItem.value as InboxPreview).isInvite) {
            composer.P(2079040471)
            val value = currentItem.value as InboxPreview
            // (dirty1 and 0xe000) == 16384 means the onRoomClick slot reads 4, i.e. the caller
            // passed a different onRoomClick.
            val clickChanged = ((dirty1 and 0xe000) == 16384) or composer.O(currentItem)
            var rememberedClick: Any? = composer.B()
            if (clickChanged || rememberedClick === empty) {
                rememberedClick = { _: InboxPreview -> onRoomClick(currentItem.value as InboxPreview) }
                composer.t(rememberedClick)
            }
            val onClick = rememberedClick as (InboxPreview) -> Unit
            // 0xe000000 == 67108864 tests the onRejectRoomInvitation slot for "changed".
            val rejectChanged = ((dirty and 0xe000000) == 67108864) or composer.O(currentItem)
            var rememberedReject: Any? = composer.B()
            if (rejectChanged || rememberedReject === empty) {
                rememberedReject = { _: InboxPreview -> onRejectRoomInvitation(currentItem.value as InboxPreview) }
                composer.t(rememberedReject)
            }
            val onReject = rememberedReject as (InboxPreview) -> Unit
            // 0x70000000 == 536870912 tests the onAcceptRoomInvitation slot for "changed".
            val acceptChanged = ((dirty and 0x70000000) == 536870912) or composer.O(currentItem)
            var rememberedAccept: Any? = composer.B()
            if (acceptChanged || rememberedAccept === empty) {
                rememberedAccept = { _: InboxPreview -> onAcceptRoomInvitation(currentItem.value as InboxPreview) }
                composer.t(rememberedAccept)
            }
            val onAccept = rememberedAccept as (InboxPreview) -> Unit
            // The shifts move this function's slots into InboxRoomPreview's layout. The settings
            // slot (dirty 0x380000) shifted right by 15 lands on 0x70, the second parameter. The
            // currentDay slot (dirty1 0x70) shifted left by 12 lands on 0x70000, and the timezone
            // slot 0x380 lands on 0x380000. The dateFormatter slot 0xe shifted left by 21 lands on
            // 0x1c00000.
            val shiftedDirty1 = dirty1 shl 12
            invokeLowered(composer) {
                InboxRoomPreview(value, settings, onClick, onReject, onAccept, currentDay, timezone, dateFormatter)
            }
            composer.Y(false)
        } else {
            composer.P(2080032378)
            val density = composer.Q(CompositionLocalsKt.h) as androidx.compose.ui.unit.Density
            val dismissThreshold = with(density) { 108.dp.toPx() }
            // Both flags are keyed on the room id and reset to false when this slot shows another
            // room. Without the key, a reused row would stay hidden or keep a spent action.
            val removedKeyChanged = composer.e((currentItem.value as InboxPreview).id)
            var rememberedRemoved: Any? = composer.B()
            if (removedKeyChanged || rememberedRemoved === empty) {
                rememberedRemoved = androidx.compose.runtime.o_2.k(false)
                composer.t(rememberedRemoved)
            }
            val isRemoved = rememberedRemoved as MutableState<Boolean>
            val actionKeyChanged = composer.e((currentItem.value as InboxPreview).id)
            var rememberedAction: Any? = composer.B()
            if (actionKeyChanged || rememberedAction === empty) {
                rememberedAction = androidx.compose.runtime.o_2.k(false)
                composer.t(rememberedAction)
            }
            val actionTriggered = rememberedAction as MutableState<Boolean>
            val hapticFeedback = composer.Q(CompositionLocalsKt.l) as androidx.compose.ui.hapticfeedback.HapticFeedback
            // The selection holder has no key and survives item changes.
            var rememberedSelection: Any? = composer.B()
            if (rememberedSelection === empty) {
                rememberedSelection = androidx.compose.runtime.o_2.k(null)
                composer.t(rememberedSelection)
            }
            val selectedRoom = rememberedSelection as MutableState<InboxPreview?>
            // The swipe state is rebuilt when the room id changes or the settings slot reads 4
            // (0x380000 == 1048576). Only then does ConfirmSwipeAction see the new settings and
            // item.
            val swipeStateChanged =
                composer.e((currentItem.value as InboxPreview).id) or ((dirty and 0x380000) == 1048576)
            var rememberedSwipeState: Any? = composer.B()
            if (swipeStateChanged || rememberedSwipeState === empty) {
                val newSwipeState = SwipeToDismissBoxState(
                    SwipeToDismissBoxValue.Settled,
                    density,
                    ConfirmSwipeAction(
                        settings, actionTriggered, inboxActions, isRemoved, canRemind, hapticFeedback, currentItem,
                        selectedRoom, onSetReminder, upgradeDialogVisible
                    ),
                    { _: Float -> dismissThreshold }
                )
                composer.t(newSwipeState)
                rememberedSwipeState = newSwipeState
            }
            val swipeState = rememberedSwipeState as SwipeToDismissBoxState
            // Swiping is only offered outside these modes.
            val swipeAllowed = mode != InboxMode.HomeMode && mode !is InboxMode.PinnedMode &&
                mode !is InboxMode.DirectMode && mode !is InboxMode.SpacesMode &&
                mode !is InboxMode.FolderMode && mode !is InboxMode.ArchiveMode
            // An ARCHIVE swipe is unavailable for low-priority items and in the low-priority filter.
            val archiveAllowed = !(currentItem.value as InboxPreview).isLowPriority &&
                (mode !is InboxMode.Filter || mode.primaryConversationListFilter != InboxMode.ConversationListFilter.LowPriority)
            // DISABLED or a mode without swiping gives false. ARCHIVE gives archiveAllowed, and
            // any other preference gives true.
            val swipeEnabled: Boolean
            if (swipeAllowed) {
                val swipePreference = settings.swipeLeft
                if (swipePreference != BooperDataStore.SwipePreference.DISABLED) {
                    if (swipePreference == BooperDataStore.SwipePreference.ARCHIVE) {
                        swipeEnabled = archiveAllowed
                    } else {
                        swipeEnabled = true
                    }
                } else {
                    swipeEnabled = false
                }
            } else {
                swipeEnabled = false
            }
            // The reminder swipe follows the same rules from its own preference, independent of
            // swipeEnabled.
            val swipeToSetReminderEnabled: Boolean
            val swipeToSetReminderPreference = settings.swipeRight
            if (swipeAllowed && swipeToSetReminderPreference != BooperDataStore.SwipePreference.DISABLED) {
                swipeToSetReminderEnabled =
                    if (swipeToSetReminderPreference == BooperDataStore.SwipePreference.ARCHIVE) archiveAllowed else true
            } else {
                swipeToSetReminderEnabled = false
            }
            // The derived state is recreated whenever the float read from swipeState changes.
            val offsetChanged = composer.d(swipeState.progress)
            var rememberedDerived: Any? = composer.B()
            if (offsetChanged || rememberedDerived === empty) {
                rememberedDerived = androidx.compose.runtime.o_2.g { swipeState.dismissDirection != SwipeToDismissBoxValue.Settled }
                composer.t(rememberedDerived)
            }
            // True while a drag has a direction.
            val isSwiping = rememberedDerived as State<Boolean>
            // The row stays visible only while isRemoved is false. That same holder is handed to
            // ConfirmSwipeAction.
            val visible = !isRemoved.value
            val enter = androidx.compose.animation.s.a
            val exit = EnterExitTransitionKt.m(null, 13)
            val content: ComposableLambdaImpl = androidx.compose.runtime.internal.k_2.c(
                -1253852037,
                InboxItemSwipeContent(
                    index, size, isSelectModeActive, mode, selectedRoomIds, getItem, swipeAllowed, actionTriggered,
                    swipeState, swipeEnabled, swipeToSetReminderEnabled, selectedRoom, itemOffset, settings,
                    currentDay, timezone, getImagePreviewStateHolder, dateFormatter, onRoomClick, currentItem,
                    onItemSelectionToggled, onAddPinClicked, hapticFeedback, onContextMenuTriggered, typingUsers,
                    inboxCategory, onDisabledRoomClicked, isSwiping
                ),
                composer
            )
            AnimatedVisibilityKt.c(
                androidx.compose.foundation.layout.i0_2.a, visible, null, enter, exit, null, content, composer,
                1597446, 18
            )
            composer.Y(false)
        }
        // This closes the column node before the dialog, so the dialog is not composed as a child
        // of the row's column.
        composer.Y(true)
        // upgradeDialogVisible is also passed to ConfirmSwipeAction, which is the only holder
        // shown here other than the dismiss and upgrade callbacks.
        if (upgradeDialogVisible.value) {
            composer.P(780399994)
            val title = ComposeStrings.getString(composer, R.string.dialog_reminder_plus_required_title)
            val description = ComposeStrings.getString(composer, R.string.dialog_reminder_plus_required_description)
            val upgradeText = ComposeStrings.getString(composer, R.string.action_upgrade)
            val cancelText = ComposeStrings.getString(composer, R.string.action_cancel)
            // (dirty2 and 0xe000) == 16384 means onNavigateToSubscriptions changed, so the upgrade
            // callback must capture the new one.
            val navigateChanged = (dirty2 and 0xe000) == 16384
            var rememberedUpgrade: Any? = composer.B()
            if (navigateChanged || rememberedUpgrade === empty) {
                rememberedUpgrade = androidx.compose.runtime.l_2(onNavigateToSubscriptions, 4, upgradeDialogVisible)
                composer.t(rememberedUpgrade)
            }
            val onUpgrade = rememberedUpgrade as () -> Unit
            var rememberedDismiss: Any? = composer.B()
            // The dismiss setter captures only the remembered flag, which never changes identity,
            // so it is built once.
            if (rememberedDismiss === empty) {
                rememberedDismiss = StateValueSetter(upgradeDialogVisible, 2)
                composer.t(rememberedDismiss)
            }
            invokeLowered(composer) {
                PermissionRationaleDialog(
                    null, title, description, cancelText, upgradeText, onUpgrade, rememberedDismiss as () -> Unit,
                )
            }
            composer.Y(false)
        } else {
            composer.P(780954677)
            composer.Y(false)
        }
    } else {
        // Nothing changed and skipping is allowed, so the previous output is kept as is.
        composer.H()
    }
    // The restart lambda re-runs this function with the same arguments and the caller's original
    // changed mask.
    val scope: m2_2 = composer.a0() ?: return
    scope.d = InboxItemRestart(
        item, index, size, getItem, itemOffset, mode, settings, typingUsers, onRejectRoomInvitation,
        onAcceptRoomInvitation, dateFormatter, currentDay, timezone, getImagePreviewStateHolder, onRoomClick,
        onItemSelectionToggled, onContextMenuTriggered, onAddPinClicked, inboxActions, inboxCategory, canRemind,
        isSelectModeActive, selectedRoomIds, onDisabledRoomClicked, onNavigateToSubscriptions, onSetReminder, changed
    )
}

/** Reruns InboxItem with the same arguments, the caller's flags marked forced. */
class InboxItemRestart(
    private val item: InboxPreview?,
    private val index: Int,
    private val size: Int,
    private val getItem: (Int) -> InboxPreview?,
    private val itemOffset: Float,
    private val mode: InboxMode,
    private val settings: InboxUISettings,
    private val typingUsers: TypingUsers?,
    private val onRejectRoomInvitation: (InboxPreview) -> Unit,
    private val onAcceptRoomInvitation: (InboxPreview) -> Unit,
    private val dateFormatter: (Long) -> String,
    private val currentDay: CurrentDayOfYear,
    private val timezone: Timezone?,
    private val getImagePreviewStateHolder: (InboxPreview) -> Any?,
    private val onRoomClick: (InboxPreview) -> Unit,
    private val onItemSelectionToggled: (InboxPreview) -> Unit,
    private val onContextMenuTriggered: (InboxPreview, Any?) -> Unit,
    private val onAddPinClicked: (InboxPreview) -> Unit,
    private val inboxActions: InboxRoomAction,
    private val inboxCategory: InboxCategory,
    private val canRemind: State<Boolean>,
    private val isSelectModeActive: Boolean,
    private val selectedRoomIds: kotlinx.collections.immutable.ImmutableSet<*>?,
    private val onDisabledRoomClicked: (InboxPreview) -> Unit,
    private val onNavigateToSubscriptions: () -> Unit,
    private val onSetReminder: (suspend (InboxPreview) -> Unit)?,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, ignored: Int) {
        InboxItem(
            item, index, size, getItem, itemOffset, mode, settings, typingUsers, onRejectRoomInvitation,
            onAcceptRoomInvitation, dateFormatter, currentDay, timezone, getImagePreviewStateHolder, onRoomClick,
            onItemSelectionToggled, onContextMenuTriggered, onAddPinClicked, inboxActions, inboxCategory, canRemind,
            isSelectModeActive, selectedRoomIds, onDisabledRoomClicked, onNavigateToSubscriptions, onSetReminder,
            composer, app.media.util.StringResources.updateChangedFlags(changed or 1),
        )
    }
}
