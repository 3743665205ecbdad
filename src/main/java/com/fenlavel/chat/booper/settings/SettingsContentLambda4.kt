/*
 * Supplies two composable bodies, chosen by kind. Kind 0 lays out a padded lazy list: it resolves
 * and remembers a room DAO and reads its hidden-room list. It also remembers several boolean
 * states, a coroutine scope and a selected item, and passes them all to SettingsLazyColumnLambda,
 * whose items can write back to them. When the pending flag is true, a dialog is added whose text
 * is built from the selected item. Any other kind renders a single menu item whose click action is
 * built from a SettingsViewModel, a context and an expansion state.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsLambda
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

class SettingsContentLambda4(
    @JvmField val state: SettingsViewModel2,
    @JvmField val onSelect: Any?,
    @JvmField val viewModel: Any?,
    @JvmField val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * p0 is the padding from the enclosing layout, p1 is the composer, and p2 carries the change
     * bits the caller computed.
     */
    override fun invoke(p0: Any?, p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val onNavigate = onSelect as Function1<Any?, Unit>
                val sharedViewModel = viewModel as SharedViewModel
                val padding = p0 as PaddingValues
                val composer = p1
                var changed = p2
                // When bits 1–2 do not yet say whether padding changed, the composer is asked: 4
                // means changed, 2 means the same. For example, p2 = 0 with unchanged padding
                // becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // The second argument is false only when the bits masked with 0x13 equal 18, that
                // is, padding reported the same (2) together with bit 16. Any other combination
                // asks for the body to run.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Room DAO resolved from the current Koin scope, remembered per scope
                    val koinScope = pr.b_2.b(composer)
                    // The DAO slot is rebuilt when the Koin scope instance changes, so the lookup
                    // is not repeated on every recomposition.
                    val invalid = composer.changed(null) or composer.changed(koinScope)
                    var roomDao = composer.rememberedValue()
                    if (invalid || roomDao === Composer.Empty) {
                        roomDao = koinScope.a(RoomDao2::class, null, null)
                        composer.updateRememberedValue(roomDao)
                    }
                    // The hidden-room list starts empty and is read again on each recomposition.
                    // Its instance is one of the keys for the remembered list content below.
                    val hiddenRooms = androidx.compose.runtime.o_2.b(
                        (roomDao as RoomDao2).hiddenRoomsFlow(), emptyList<Any?>(), null, composer, 48, 2
                    ).value as List<Any?>
                    // The remembered slots below are read in a fixed order, and the composer
                    // matches them by position, so reordering them or adding a slot conditionally
                    // would mix up their values between recompositions.
                    var hiddenExpanded = composer.rememberedValue()
                    if (hiddenExpanded === Composer.Empty) {
                        hiddenExpanded = mutableStateOf(false)
                        composer.updateRememberedValue(hiddenExpanded)
                    }
                    // This state is passed to the hidden-rooms section and controls whether that
                    // section is expanded.
                    val onToggleHidden = hiddenExpanded as MutableState<Boolean>
                    var flagsExpanded = composer.rememberedValue()
                    if (flagsExpanded === Composer.Empty) {
                        flagsExpanded = mutableStateOf(false)
                        composer.updateRememberedValue(flagsExpanded)
                    }
                    // Despite its name, this state is passed to the "Feature flags" section and
                    // controls whether that section is expanded.
                    val isHiddenVisible = flagsExpanded as MutableState<Boolean>
                    var dialogShown = composer.rememberedValue()
                    if (dialogShown === Composer.Empty) {
                        dialogShown = mutableStateOf(false)
                        composer.updateRememberedValue(dialogShown)
                    }
                    val showDialog = dialogShown as MutableState<Boolean>
                    val context = composer.consume(LocalContext) as Context
                    // The scope is created once and then reused, so coroutines launched from list
                    // items share one scope for as long as this composition keeps it.
                    var scope = composer.rememberedValue()
                    if (scope === Composer.Empty) {
                        scope = androidx.compose.runtime.p0_2.h(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(scope)
                    }
                    val coroutineScope = scope as CoroutineScope
                    var pending = composer.rememberedValue()
                    if (pending === Composer.Empty) {
                        pending = mutableStateOf(false)
                        composer.updateRememberedValue(pending)
                    }
                    // When this state is true, the dialog branch below is composed.
                    val pendingAction = pending as MutableState<Boolean>
                    var selected = composer.rememberedValue()
                    if (selected === Composer.Empty) {
                        selected = mutableStateOf<Any?>(null)
                        composer.updateRememberedValue(selected)
                    }
                    val selectedItem = selected as MutableState<Any?>
                    val modifier = Modifier.padding(padding)
                    val state = this.state
                    // The list content is rebuilt only when the view model, scope, context,
                    // navigation callback, hidden-room list or shared view model instance changes.
                    // The remembered MutableStates are not keys because their instances never
                    // change after they are first created.
                    val contentChanged = composer.changedInstance(state) or composer.changedInstance(coroutineScope) or
                        composer.changedInstance(context) or composer.changed(onNavigate) or
                        composer.changedInstance(hiddenRooms) or composer.changedInstance(sharedViewModel)
                    var content = composer.rememberedValue()
                    if (contentChanged || content === Composer.Empty) {
                        content = SettingsLazyColumnLambda(
                            isHiddenVisible,
                            hiddenRooms,
                            onToggleHidden,
                            sharedViewModel,
                            onNavigate,
                            state,
                            coroutineScope,
                            context,
                            showDialog,
                            selectedItem,
                            pendingAction,
                        )
                        composer.updateRememberedValue(content)
                    }
                    androidx.compose.foundation.lazy.d_2.a(
                        modifier, null, null, false, null, null, null, false,
                        null, content as Function1<*, *>, composer, 0, 510,
                    )
                    // The two branches use different group keys, so the composer can tell them
                    // apart when pendingAction flips and removes the dialog's slots cleanly.
                    if (pendingAction.value) {
                        composer.startReplaceGroup(-1799712270)
                        // The dismiss handler has no keys, so it is created once and kept.
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === Composer.Empty) {
                            onDismiss = androidx.biometric.internal.ui.e_2(9)
                            composer.updateRememberedValue(onDismiss)
                        }
                        // The dialog text lambda holds selectedItem and reads it when composed, so
                        // it shows whichever item was stored when pendingAction was set.
                        val dialogText = androidx.compose.runtime.internal.k_2.c(
                            192290529,
                            ChatAccountsLambda(selectedItem, 2),
                            composer,
                        )
                        androidx.compose.material3.p_2.a(
                            onDismiss as Function0<*>, DevToolsComposables.dialogConfirmButton, null, null,
                            DevToolsComposables.dialogTitle, dialogText, null, 0L, 0L, 0L,
                            0L, 0.0f, null, composer, 1769526, 0, 16284,
                        )
                        composer.endReplaceGroup()
                    } else {
                        // An empty group keeps the slot structure the same size whether or not the
                        // dialog is shown.
                        composer.startReplaceGroup(-1799004013)
                        composer.endReplaceGroup()
                    }
                } else {
                    // When skipping, everything remembered above is kept unchanged.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // In this branch the constructor fields are reused under other types: state is the
                // view model, onSelect is the context and viewModel is the expansion state.
                val settingsViewModel = state as SettingsViewModel
                val context = onSelect as Context
                val expanded = viewModel as MutableState<Boolean>
                val composer = p1
                // Same skip test as kind 0, but here only bit 0 and bit 16 count: the body is
                // skipped only when the masked value equals 16.
                if (composer.shouldExecute(p2 and 1, (p2 and 0x11) != 16)) {
                    // The click action is rebuilt only when the view model or context instance
                    // changes. The expansion state is captured but is not a key.
                    val invalid = composer.changedInstance(settingsViewModel) or composer.changedInstance(context)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SettingsMenuAction(settingsViewModel, context, expanded, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    androidx.compose.material3.u_2.b(
                        SettingsMenuComposables.menuItemText, onClick as Function0<*>, null, null, null, false,
                        null, null, composer, 6, 508,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
