/*
 * Runs one of six fixed UI actions as a no-argument callback, picking the action by kind and
 * casting the untyped slots first, second and third to the types that branch needs. Callers must
 * pass values whose types match the chosen kind, or a cast throws ClassCastException when the
 * callback is invoked.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import android.content.Context

import androidx.compose.runtime.MutableState

import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.inbox.view.ChatListFiltersRow
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.InboxViewModel2

class ConnectSheetActionLambda(
    val first: Any,
    val kind: Int,
    val second: Any,
    val third: Any,
) : () -> Unit {
    /**
     * Builds kind 4 with the rule in first, onDismiss in second and onRuleSelected in third, which
     * are the slots branch 4 reads.
     */
    constructor(
        onRuleSelected: (ChatListVisibilityRule) -> Unit,
        rule: ChatListVisibilityRule,
        onDismiss: () -> Unit,
    ) : this(rule, 4, onDismiss, onRuleSelected)

    override fun invoke(): Unit = when (kind) {
        // Passes the context, the QR-waiting state and the state-update callback on to
        // openSignalQrUrl.
        0 -> openSignalQrUrl(
            first as Context,
            second as ConnectSheetState.Dynamic.DisplayAndWaitForSignalQR,
            third as (ConnectSheetState) -> Unit,
        )
        1 -> {
            val onDismiss = first as () -> Unit
            val categoryMenuExpanded = second as MutableState<Boolean>
            val secondaryMenuExpanded = third as MutableState<Boolean>
            // Branches 1 to 3 dismiss first and only then act.
            onDismiss()
            ChatListFiltersRow.setPrimaryMenuExpanded(categoryMenuExpanded, false)
            ChatListFiltersRow.setSecondaryMenuExpanded(secondaryMenuExpanded, false)
        }
        2 -> {
            val onDismiss = first as () -> Unit
            val actions = second as MessageActions
            val msg = third as MessageEntity
            onDismiss()
            actions.conversationViewModel.onMessageAction(msg)
        }
        3 -> {
            val onDismiss = first as () -> Unit
            val callback = second as (InboxAction, String) -> Unit
            val action = third as InboxSpace.SpaceLabelSpace
            onDismiss()
            // The leave action carries only the space id, so the space name is passed next to it
            // as the callback's second argument.
            callback(InboxAction.LeaveSpaceLabel(action.spaceId), action.name)
        }
        4 -> {
            val onRuleSelected = third as (ChatListVisibilityRule) -> Unit
            val rule = first as ChatListVisibilityRule
            val onDismiss = second as () -> Unit
            // Unlike branches 1 to 3, this branch reports the rule before the sheet is dismissed.
            onRuleSelected(rule)
            onDismiss()
        }
        else -> {
            // Every kind other than 0 to 4 lands here, including negative values: pending toolbar
            // space changes are discarded, then both menus are closed.
            val viewModel = first as InboxViewModel2
            val menuExpanded = second as MutableState<Boolean>
            val secondaryMenuExpanded = third as MutableState<Boolean>
            viewModel.onEvent(InboxEvent.DiscardPendingToolbarSpaceChanges)
            menuExpanded.value = false
            secondaryMenuExpanded.value = false
        }
    }
}
