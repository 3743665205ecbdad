/*
 * Turns a stored value into a navigation destination and passes it to callback when invoked.
 * endIndex chooses both the branch and the type that value must have.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.database.persistent.bridges.BridgeAccountState

final class ConversationCallback(
  private val callback: (Any) -> Unit,
  private val value: Any?,
  private val endIndex: Int,
) : () -> Unit {
  /**
   * This constructor fixes endIndex at 0, so invoking the action archives that view model before
   * sending the inbox destination.
   */
  constructor(viewModel: ConversationViewModel, callback: (Any) -> Unit) : this(callback, viewModel, 0)

  @Override
  public override fun invoke() {
    when (this.endIndex) {
      0 -> {
        // The casts are unchecked, so a value of the wrong type for the branch throws
        // ClassCastException.
        val it: ConversationViewModel = value as ConversationViewModel
        it.setArchived()
        val destination: InboxDestination = InboxDestination()
        callback.invoke(destination)
      }
      1 -> {
        val it: String = value as String
        val destination: NewAppearanceDestination = NewAppearanceDestination(it)
        callback.invoke(destination)
      }
      else -> {
        // Any endIndex other than 0 or 1 lands here and opens account management with the
        // reconnect action for the state's bridge and account.
        val it: BridgeAccountState = value as BridgeAccountState
        val destination: ChatAccountsDestination =
          ChatAccountsDestination(ChatAccountManagementEntryAction.RECONNECT_ACCOUNT, it.bridgeId, it.accountId)
        callback.invoke(destination)
      }
    }
  }
}
