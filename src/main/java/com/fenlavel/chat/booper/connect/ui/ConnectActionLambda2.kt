/*
 * Stores three captured values and an integer tag so that one ActionCallback class can serve many
 * UI handlers, and invoke casts the slots back to the types its tag's branch expects. A tag paired
 * with values of the wrong types fails only when invoked, with a ClassCastException. Branches
 * mostly close a sheet, menu or dialog and then run a follow-up action.
 */
package com.fenlavel.chat.booper.connect.ui

import android.content.Context
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.t_2
import app.inbox.InboxPreview
import settings.SettingsOption
import com.fenlavel.chat.booper.inbox.view.setPrimaryMenuExpanded
import com.fenlavel.chat.booper.inbox.view.setSecondaryMenuExpanded
import com.fenlavel.chat.booper.settings.dismissSheet
import com.fenlavel.conversation.ui.components.lightbox.readFlag
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.fenlavel.inbox4.viewmodel.PreviewAction
import com.fenlavel.inbox4.viewmodel.ReminderDialogEvent
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import com.fenlavel.stickers.ImagePackPreviewViewModel
import com.fenlavel.stickers.MatrixImagePackImportTarget
import io.ActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Runs one of several UI callbacks, chosen by [tag], on the captured values. */
class ConnectActionLambda2 : ActionCallback {
  val tag: Int
  val param0: Any?
  val param1: Any?
  val param2: Any?

  constructor(action: (Any?) -> Unit, context: Context, triggered: MutableState<Boolean>) {
    // This constructor always produces tag 3, whose branch reads param0 as the Context, param1 as
    // the action and param2 as the flag.
    this.tag = 3
    this.param0 = context
    this.param1 = action
    this.param2 = triggered
  }

  constructor(first: Any?, callback: (Any?) -> Unit, second: Any?, tag: Int) {
    this.tag = tag
    this.param0 = first
    this.param1 = callback
    this.param2 = second
  }

  /**
   * The values are swapped here: second goes to param2 and third to param1, so callers must pass
   * them in a different order from the slot numbering.
   */
  constructor(first: Any?, tag: Int, second: Any?, third: Any?) {
    this.tag = tag
    this.param0 = first
    this.param1 = third
    this.param2 = second
  }

  /**
   * Tags 1, 2, 7, 8 and 9 return Unit. Tag 5 returns a Boolean, tag 0 returns hideSheetAndCancel's
   * result, and tags 3, 4, 6 and else return whatever their last lambda call returns.
   */
  public override operator fun invoke(): Any =
    when (tag) {
      0 -> {
        hideSheetAndCancel(
          param0 as CoroutineScope,
          param2 as SheetState,
          param1 as (Any?) -> Unit,
        )
      }
      1 -> {
        val onCancel = param0 as ActionCallback
        val showPrimaryMenu = param2 as MutableState<Boolean>
        val showSecondaryMenu = param1 as MutableState<Boolean>
        onCancel.invoke()
        setPrimaryMenuExpanded(showPrimaryMenu, false)
        setSecondaryMenuExpanded(showSecondaryMenu, false)
        Unit
      }
      2 -> {
        dismissSheet(
          param2 as SheetState,
          param1 as MutableState<Boolean>,
          param0 as CoroutineScope,
        )
        Unit
      }
      3 -> {
        val it = param0 as Context
        (param2 as MutableState<Boolean>).value = true
        (param1 as (Any?) -> Unit)(it)
      }
      4 -> {
        val onCancel = param0 as ActionCallback
        val selectUser = param1 as (Any?) -> Unit
        val user = param2 as InboxPreview
        onCancel.invoke()
        selectUser(user)
      }
      5 -> {
        val isInitialized = param0 as State<Boolean>
        val optionsditemmodel = param2 as MutableState<InboxPreview>
        val muted = param1 as MutableState<Boolean>
        // Seeds muted from the preview only before initialization, so a later user toggle is not
        // overwritten; for example, uninitialized with isDirectlyMuted true sets muted to true and
        // returns true.
        if (!isInitialized.value) {
          muted.value = optionsditemmodel.value.isDirectlyMuted
        }
        muted.value
      }
      6 -> {
        val imported = param0 as ImagePackPreviewViewModel
        val dismiss = param1 as (Any?) -> Unit
        val target = param2 as MatrixImagePackImportTarget
        // The import is confirmed before dismiss runs, and dismiss receives the target's source
        // room id rather than the target itself.
        imported.confirmImport()
        dismiss(target.sourceRoomId)
      }
      7 -> {
        val showConfirmBackDialog = param0 as Ref.ObjectRef<*>
        val hasShown = param2 as MutableState<Boolean>
        val backSwipeDisabled = param1 as MutableState<Boolean>
        // When the flag is set, it is cleared along with the referenced element; otherwise only
        // backSwipeDisabled is reset to false.
        if (readFlag(hasShown)) {
          hasShown.value = false
          (showConfirmBackDialog.element as t_2).clear()
        } else {
          backSwipeDisabled.value = false
        }
        Unit
      }
      8 -> {
        val pagerModel = param0 as InboxPagerViewModel
        val reminderViewModel = param2 as ReminderDialogViewModel
        val preview = param1 as InboxPreview
        // The preview is dismissed before the reminder dialog is shown for that same preview.
        pagerModel.onPreviewAction(PreviewAction.Dismiss)
        reminderViewModel.onEvent(ReminderDialogEvent.Show(preview))
        Unit
      }
      9 -> {
        val mergeViewModel = param0 as MergeChatSuggestionsViewModel
        val onDismiss = param1 as ActionCallback
        // Always mutes the space label, never unmutes it, and only then dismisses.
        mergeViewModel.onAction(
          InboxAction.SetSpaceLabelMuted(
            (param2 as InboxSpace.SpaceLabelSpace).spaceId,
            true,
          ),
        )
        onDismiss.invoke()
        Unit
      }
      else -> {
        // Reached by any tag outside 0 to 9; it dismisses first, then passes the option's value,
        // not the option itself, to onOptionSelected.
        val onDismiss = param0 as ActionCallback
        val onOptionSelected = param1 as (Any?) -> Unit
        val option = param2 as SettingsOption
        onDismiss.invoke()
        onOptionSelected(option.value)
      }
    }
}
