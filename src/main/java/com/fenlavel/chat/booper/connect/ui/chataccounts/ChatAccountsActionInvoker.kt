/*
 * A no-argument action object that runs one of several click or confirm handlers, picked by
 * switching_field and fed by up to three captured values. The three-argument constructor always
 * builds the warning-sheet action (kind 1), and the four-argument constructor accepts any kind
 * with its values in first, second, third order. Calling invoke casts the captured values to the
 * types the chosen branch needs and forwards them to view models, navigation, sheet helpers or
 * haptics. Kinds 0 and 5 return whatever their delegate returns, and the other handled kinds
 * return Unit.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.bridge.protocols.BridgeSpec
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.settings.DisplayableWarning
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.designsystem.utils.HapticFeedbackType
import app.ui.design.HapticFeedback
import kotlinx.coroutines.CoroutineScope

class ChatAccountsActionInvoker : Function0<Any?> {
    /**
     * Fixed at construction and read only by invoke. Values 0 to 6 have their own branches, and
     * any other value, negatives included, runs the haptic branch.
     */
    @JvmField
    val switching_field: Int
    /**
     * What first, second and third hold depends on the kind. A value of the wrong type surfaces
     * only when invoke casts it, as a ClassCastException.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(sheetState: SheetState, state: MutableState<Any?>, scope: CoroutineScope) {
        // Stores the scope, sheet and state in the slots that branch 1 casts back out, so this
        // constructor lines up with kind 1 only.
        this.switching_field = 1
        this.third = state
        this.first = scope
        this.second = sheetState
    }

    /**
     * Each call re-reads the captured values. Kinds 1, 3, 4, 6 and the fallback branch return
     * Unit.
     */
    override fun invoke(): Any? {
        return when (this.switching_field) {
            0 -> {
                val accountDetails = this.first as AccountScreenNavState.AccountDetails
                val connectViewModel = this.second as ConnectViewModel
                val state = this.third as MutableState<Any?>
                deleteLocalBridge(accountDetails, connectViewModel, state)
            }
            1 -> {
                val state = this.third as MutableState<Any?>
                val coroutineScope = this.first as CoroutineScope
                val sheetState = this.second as SheetState
                // state.value must hold a DisplayableWarning when the action fires. A null or
                // other value makes this cast throw, and then the sheet is not dismissed.
                val displayableWarning = state.value as DisplayableWarning
                // The warning's callback runs first. dismissSheet is called afterwards with the
                // same state and scope.
                displayableWarning.callback.invoke()
                dismissSheet(sheetState, state, coroutineScope)
                Unit
            }
            2 -> throw IllegalArgumentException("ChatAccountsActionInvoker: kind 2 is a library lambda (ChatAccountsActionInvokerLibrary.kt)")
            3 -> {
                val conversationViewModel = this.first as ConversationViewModel
                val sharedViewModel = this.second as SharedViewModel
                val beeperNavigationState = this.third as BeeperNavigationState
                val value = conversationViewModel.chatInfo.value
                val bridgeType = value.protocol
                // A chat with no protocol still produces a request, just with a null connector
                // spec.
                val bridgeSpec: BridgeSpec? = if (bridgeType != null) BridgeType.Companion.getConnector(bridgeType) else null
                val roomId = value.outgoingRoomId
                val inboxAddMembersRequest = SharedViewModel.InboxAddMembersRequest(roomId, bridgeSpec)
                // The pending request is stored before the navigation stacks are reset.
                sharedViewModel.pendingOnboardingState.value = inboxAddMembersRequest
                beeperNavigationState.resetStacks()
                Unit
            }
            4 -> {
                val navigate = this.first as Function1<Any?, Any?>
                // second supplies the room id and third the chat id. Both must be Strings.
                navigate.invoke(ReportBugDestination(roomId = this.second as String, chatId = this.third as String))
                Unit
            }
            5 -> ag.p_2.C(this.first as String, this.second as String, this.third as List<*>)
            // Kind 6 calls the first function before deleting the MessageEntity2 held in third.
            // The fallback branch below follows the same order before it performs the haptic
            // feedback.
            6 -> {
                (this.first as Function0<Any?>).invoke()
                (this.second as MessageActions).deleteMessage(this.third as MessageEntity2)
                Unit
            }
            else -> {
                (this.first as Function0<Any?>).invoke()
                (this.second as HapticFeedback).perform(this.third as HapticFeedbackType)
                Unit
            }
        }
    }

    /**
     * The argument order is first, type, second, third, so the kind sits in the second position.
     */
    constructor(first: Any?, type: Int, second: Any?, third: Any?) {
        this.switching_field = type
        this.first = first
        this.second = second
        this.third = third
    }
}
