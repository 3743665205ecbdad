/*
 * Builds the body of an animated-visibility block that shows ChatActionSheet for the inbox. It
 * reads the sheet state and keeps an expansion flag that resets whenever the sheet id changes. It
 * registers an effect keyed on that id, then remembers about twenty callbacks, each rebuilt only
 * when the objects it captures change. All of them go to ChatActionSheet in one fixed positional
 * order. Because rememberedValue reads slots in call order, adding, removing or reordering any
 * remember step shifts every later slot and hands callbacks the wrong cached objects.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import callbacks.ViewModelCallback
import com.fenlavel.chat.booper.connect.model.ScopedViewModelAction
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.compose.ChatActionSheetKt
import com.fenlavel.compose.ReminderContextMenuViewModel
import handlers.ViewModelHandler
import kotlinx.coroutines.CoroutineScope
import sheets.InboxSheetState

/**
 * The constructor values are captured by the remembered callbacks. menuExpanded is the first
 * argument to most callback constructors, and the four selection and dismiss states feed only the
 * reset callback.
 */
class InboxVisibilityContent(
    val inboxState: InboxSheetState,
    val inboxViewModel: InboxViewModel,
    val reminderMenuState: ReminderContextMenuViewModel.State,
    val reminderViewModel: ReminderContextMenuViewModel,
    val coroutineScope: CoroutineScope,
    val effectAction: Function2<*, *, *>,
    val listState: LazyListState,
    shared: SharedViewModel,
    val menuExpanded: MutableState<Boolean>,
    val selectedItem: MutableState<Any?>,
    val selectedIdState: androidx.compose.runtime.j1_2,
    val selectedKeyState: MutableState<Any?>,
    val selectedStateHolder: androidx.compose.runtime.j1_2,
    val expandedState: MutableState<Boolean>,
    val dismissState: MutableState<Boolean>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val state = inboxState
        val stateId = state.id
        // The first composition stores false here. Nothing in this method writes the slot again,
        // so initialFlag stays false for as long as the slot lives.
        var rememberedFlag = composer.rememberedValue()
        if (rememberedFlag === Composer.Empty) {
            rememberedFlag = false
            composer.updateRememberedValue(rememberedFlag)
        }
        val initialFlag = rememberedFlag as Boolean
        val idChanged = composer.changed(stateId)
        var expandedValue = composer.rememberedValue()
        // A new state id gives a fresh state holding false. For example, moving from sheet id A to
        // id B collapses the sheet instead of carrying A's expansion over.
        if (idChanged || expandedValue === Composer.Empty) {
            expandedValue = mutableStateOf(false)
            composer.updateRememberedValue(expandedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val expanded = expandedValue as MutableState<Boolean>
        val viewModel = inboxViewModel
        // changedInstance compares by reference and changed compares by equals. The effect is
        // rebuilt if the state object, the expanded holder or the view model differs from the last
        // composition.
        val effectChanged =
            composer.changedInstance(state) or composer.changed(expanded) or composer.changed(viewModel)
        var effect = composer.rememberedValue()
        if (effectChanged || effect === Composer.Empty) {
            effect = `InboxKt$Inbox$25$5$4$2$4$1$1`(state, viewModel, expanded, null)
            composer.updateRememberedValue(effect)
        }
        androidx.compose.runtime.p0_2.d(composer, effect as Function2<*, *, *>, stateId)
        val reminderBoolean = reminderMenuState.showSheet
        // Reading expanded.value during composition makes this block recompose whenever the
        // expansion state changes.
        val isExpanded = expanded.value
        val changed3 = composer.changed(viewModel)
        var value6 = composer.rememberedValue()
        val sheetState = menuExpanded
        // Each callback below follows the same steps: read the next slot, rebuild when a captured
        // value changed or the slot is empty, and store the result. Most are keyed only on the
        // view model.
        if (changed3 || value6 === Composer.Empty) {
            value6 = androidx.compose.foundation.layout.b1_2(sheetState, 7, viewModel)
            composer.updateRememberedValue(value6)
        }
        val onItemAction = value6 as Function1<*, *>
        val changed4 = composer.changed(viewModel)
        var value7 = composer.rememberedValue()
        if (changed4 || value7 === Composer.Empty) {
            // InboxSheetAction, InboxSheetCommand and InboxSheetRequest are each built twice, with
            // a last argument of 1 here and 0 further down. This gives two separate instances in
            // separate slots.
            value7 = InboxSheetAction(sheetState, viewModel, 1)
            composer.updateRememberedValue(value7)
        }
        val onSheetAction = value7 as Function1<*, *>
        val changed5 = composer.changed(viewModel)
        var value8 = composer.rememberedValue()
        if (changed5 || value8 === Composer.Empty) {
            value8 = InboxSheetCommand(sheetState, viewModel, 1)
            composer.updateRememberedValue(value8)
        }
        val onSheetCommand = value8 as Function1<*, *>
        val changed6 = composer.changed(viewModel)
        var value9 = composer.rememberedValue()
        if (changed6 || value9 === Composer.Empty) {
            value9 = InboxSheetRequest(sheetState, viewModel, 1)
            composer.updateRememberedValue(value9)
        }
        val onSheetRequest = value9 as Function1<*, *>
        var value10 = composer.rememberedValue()
        val selected = selectedItem
        // This callback is built once with no key check. It keeps the selectedItem holder seen on
        // the first composition.
        if (value10 === Composer.Empty) {
            value10 = androidx.compose.foundation.text.u2_2(selected, 3)
            composer.updateRememberedValue(value10)
        }
        val onSelectItem = value10 as Function1<*, *>
        val reminderViewModel1 = reminderViewModel
        // Uses changedInstance, so a different reminder view model object rebuilds the callback
        // even if it is equal to the old one.
        val changed7 = composer.changedInstance(reminderViewModel1)
        var value11 = composer.rememberedValue()
        if (changed7 || value11 === Composer.Empty) {
            value11 = androidx.activity.compose.i_2(sheetState, 8, reminderViewModel1)
            composer.updateRememberedValue(value11)
        }
        val onReminderAction = value11 as Function1<*, *>
        val changed8 = composer.changed(viewModel)
        var value12 = composer.rememberedValue()
        if (changed8 || value12 === Composer.Empty) {
            value12 = InboxSheetAction(sheetState, viewModel, 0)
            composer.updateRememberedValue(value12)
        }
        val onOtherSheetAction = value12 as Function1<*, *>
        val changed9 = composer.changed(viewModel)
        var value13 = composer.rememberedValue()
        if (changed9 || value13 === Composer.Empty) {
            value13 = InboxSheetCommand(sheetState, viewModel, 0)
            composer.updateRememberedValue(value13)
        }
        val onOtherSheetCommand = value13 as Function1<*, *>
        val changed10 = composer.changed(viewModel)
        var value14 = composer.rememberedValue()
        if (changed10 || value14 === Composer.Empty) {
            value14 = InboxSheetRequest(sheetState, viewModel, 0)
            composer.updateRememberedValue(value14)
        }
        val onOtherSheetRequest = value14 as Function1<*, *>
        val changed11 = composer.changed(viewModel)
        var value15 = composer.rememberedValue()
        if (changed11 || value15 === Composer.Empty) {
            value15 = ViewModelHandler(sheetState, 1, viewModel)
            composer.updateRememberedValue(value15)
        }
        val onHandlerAction = value15 as Function1<*, *>
        val changed12 = composer.changed(viewModel)
        var value16 = composer.rememberedValue()
        if (changed12 || value16 === Composer.Empty) {
            value16 = androidx.compose.foundation.layout.c1_2(sheetState, 5, viewModel)
            composer.updateRememberedValue(value16)
        }
        val onItemUpdate = value16 as Function1<*, *>
        val changed13 = composer.changed(viewModel)
        var value17 = composer.rememberedValue()
        if (changed13 || value17 === Composer.Empty) {
            value17 = androidx.compose.animation.core.u1_2(sheetState, 7, viewModel)
            composer.updateRememberedValue(value17)
        }
        val onItemToggle = value17 as Function1<*, *>
        val changed14 = composer.changed(viewModel)
        var value18 = composer.rememberedValue()
        if (changed14 || value18 === Composer.Empty) {
            value18 = androidx.compose.animation.core.v1_2(sheetState, 3, viewModel)
            composer.updateRememberedValue(value18)
        }
        val onItemChange = value18 as Function1<*, *>
        val changed15 = composer.changed(viewModel)
        var value19 = composer.rememberedValue()
        if (changed15 || value19 === Composer.Empty) {
            value19 = ViewModelCallback(sheetState, 4, viewModel)
            composer.updateRememberedValue(value19)
        }
        val onCallbackAction = value19 as Function1<*, *>
        val scope1 = coroutineScope
        // Rebuilt when either the coroutine scope instance or the view model changes, because the
        // callback captures both.
        val changed16 = composer.changedInstance(scope1) or composer.changed(viewModel)
        var value20 = composer.rememberedValue()
        if (changed16 || value20 === Composer.Empty) {
            value20 = ScopedViewModelAction(sheetState, 1, scope1, viewModel)
            composer.updateRememberedValue(value20)
        }
        val onScopedAction = value20 as Function1<*, *>
        val changed17 = composer.changed(viewModel)
        var value21 = composer.rememberedValue()
        if (changed17 || value21 === Composer.Empty) {
            value21 = androidx.compose.foundation.lazy.layout.x1_2(sheetState, 6, viewModel)
            composer.updateRememberedValue(value21)
        }
        val onItemSelect = value21 as Function1<*, *>
        val changed18 = composer.changed(viewModel)
        var value22 = composer.rememberedValue()
        if (changed18 || value22 === Composer.Empty) {
            value22 = androidx.compose.foundation.text.y0_2(sheetState, 10, viewModel)
            composer.updateRememberedValue(value22)
        }
        val onItemEdit = value22 as Function1<*, *>
        val onEffect = effectAction
        val changed19 = composer.changed(onEffect)
        val lazyListState = listState
        // Keyed on both effectAction and listState, so replacing either one rebuilds the scroll
        // callback.
        val changed20 = changed19 or composer.changed(lazyListState)
        var value23 = composer.rememberedValue()
        if (changed20 || value23 === Composer.Empty) {
            value23 = androidx.work.impl.model.i_2(sheetState, 1, onEffect, lazyListState)
            composer.updateRememberedValue(value23)
        }
        val onScrollAction = value23 as Function1<*, *>
        var value24 = composer.rememberedValue()
        if (value24 === Composer.Empty) {
            // Built once and captures the four selection and dismiss holders. The holders passed
            // on later compositions are not picked up.
            value24 = SheetStateReset(selectedIdState, selectedKeyState, expandedState, dismissState, 0)
            composer.updateRememberedValue(value24)
        }
        val onResetSheetState = value24 as Function0<*>
        var value25 = composer.rememberedValue()
        if (value25 === Composer.Empty) {
            // Also built once, capturing the selectedItem holder and selectedStateHolder.
            value25 = androidx.activity.compose.i_2(selected, 10, selectedStateHolder)
            composer.updateRememberedValue(value25)
        }
        // Every callback is positional and most share the Function1 type. Swapping two of them
        // still compiles but wires the wrong action to a sheet control.
        ChatActionSheetKt.ChatActionSheet(
            state,
            initialFlag,
            reminderBoolean,
            isExpanded,
            onItemAction,
            onSheetAction,
            onSheetCommand,
            onSheetRequest,
            onSelectItem,
            onReminderAction,
            onOtherSheetAction,
            onOtherSheetCommand,
            onOtherSheetRequest,
            onHandlerAction,
            onItemUpdate,
            onItemToggle,
            onItemChange,
            onCallbackAction,
            onScopedAction,
            onItemSelect,
            onItemEdit,
            onScrollAction,
            onResetSheetState,
            value25 as Function1<*, *>,
            composer,
            100663344,
        )
    }
}
