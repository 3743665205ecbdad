/*
 * Stores three values and a tag, and invoke casts them back according to the tag to run inbox,
 * conversation, keyboard or SDK handlers. The four-argument constructor stores second in param2
 * and third in param1, so slot order differs from argument order. Values whose runtime types don't
 * match the chosen tag fail with a ClassCastException only when invoked.
 */
package com.fenlavel.chat.booper.connect.ui

import android.content.Context
import android.view.View
import androidx.camera.camera2.internal.e3_2
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.SdkEvent
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.SendLaterHeaderContextMenuData
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox4.ui.SpaceMuteState
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.fenlavel.ui.ImeUtils
import io.ActionCallback
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

/** Runs one of several UI callbacks, chosen by [tag], on the captured values. */
class ConnectCallbackLambda : ActionCallback {
  val tag: Int
  val param0: Any?
  val param1: Any?
  val param2: Any?

  constructor(onCancel: ActionCallback, onSelect: (Any?) -> Unit, preview: InboxPreview) {
    // Fixes tag 4, the cancel-then-select branch.
    this.tag = 4
    this.param0 = onCancel
    this.param1 = onSelect
    this.param2 = preview
  }

  constructor(first: Any?, tag: Int, second: Any?, third: Any?) {
    this.tag = tag
    this.param0 = first
    this.param1 = third
    this.param2 = second
  }

  public override operator fun invoke(): Any =
    when (tag) {
      0 -> {
        hideSheetAndCancelDisclaimer(
          param0 as CoroutineScope,
          param2 as SheetState,
          param1 as (Any?) -> Unit,
        )
      }
      1 -> {
        val switchToCustomServer = param0 as MutableState<Boolean>
        val mode = param2 as InboxMode
        val viewModel = param1 as InboxViewModel
        // Resets the flag first. Then, only for a search mode with a blank query, it restores the
        // query held in modeState: a mode query "" with a state query "cats" calls
        // updateSearchQuery("cats"), while a non-blank query or a non-search state changes
        // nothing.
        switchToCustomServer.value = false
        (mode as? InboxMode.SearchInboxMode)
          ?.query
          ?.let { query ->
            if (query.isBlank()) {
              val end =
                (viewModel.modeState.state.value as? InboxMode.SearchQueryState)?.query
              if (end != null) {
                viewModel.updateSearchQuery(end)
              }
            }
          }
        Unit
      }
      2 -> {
        val localDeviceName = param0 as Context
        val context = param2 as View
        val link = param1 as ActionCallback
        // The keyboard is hidden before the link callback runs.
        ImeUtils.hideKeyboard(localDeviceName, context)
        link.invoke()
        Unit
      }
      3 -> {
        val senderUserId = param0 as String
        val flowId = param2 as String
        val str = param1 as FFIBeeperSdk
        val logger = Logger2.shared
        logger.log(
          e3_2.j(logger, "ffi.verificationRequested", "Verification requested - ", senderUserId, " from ")
            .append(flowId)
            .toString(),
        )
        // After logging, emits a ReplyEvent carrying the sender and flow ids; the branch returns
        // the result of send.
        str.stateFlow.send(SdkEvent.ReplyEvent(senderUserId, flowId))
      }
      4 -> {
        val onCancel = param0 as ActionCallback
        val selectUser = param1 as (Any?) -> Unit
        val user = param2 as InboxPreview
        onCancel.invoke()
        selectUser(user)
      }
      // Tags 5 and 6 both dismiss first, then forward the header or the tapped message to the
      // conversation view model.
      5 -> {
        val dismiss = param0 as ActionCallback
        val context = param2 as MessageActions
        val cmd = param1 as SendLaterHeaderContextMenuData
        dismiss.invoke()
        context.conversationViewModel.showSendLaterHeader(cmd.header)
        Unit
      }
      6 -> {
        val dismiss = param0 as ActionCallback
        val context = param2 as MessageActions
        val message = param1 as MessageEntity
        dismiss.invoke()
        context.conversationViewModel.onMessageTapped(message)
        Unit
      }
      else -> {
        // Reached by tag 7 and by any other value outside 0 to 6.
        val network = param0 as SpaceMuteState
        val mergeViewModel = param2 as MergeChatSuggestionsViewModel
        val dismiss = param1 as ActionCallback
        val req = network.key
        // With no key, nothing is toggled and dismiss is not called either.
        if (req != null) {
          mergeViewModel.onAction(
            InboxAction.ToggleNetworkNotifications(
              req.bridgeKey,
              req.accountId,
            ),
          )
          dismiss.invoke()
        }
        Unit
      }
    }
}
