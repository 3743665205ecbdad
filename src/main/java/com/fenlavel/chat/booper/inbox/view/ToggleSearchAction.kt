/*
 * Toggle action with two modes chosen by constructor. Kind 0 flips the archived flag through the
 * view model; kind 1 runs a given action only while disabled.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.flow.getAndUpdate

class ToggleSearchAction private constructor(
  val kind: Int,
  val target: Any?,
  val isEnabled: Boolean,
) : () -> Unit {

  constructor(inboxViewModel: InboxViewModel, isEnabled: Boolean) : this(0, inboxViewModel, isEnabled)

  constructor(isEnabled: Boolean, action: () -> Unit) : this(1, action, isEnabled)

  @Suppress("UNCHECKED_CAST")
  override fun invoke() {
    when (kind) {
      0 -> {
        val inboxViewModel = target as InboxViewModel
        // z is the new include-archived value. Archive and Filter modes are rebuilt with it, and
        // every other mode passes through unchanged.
        val z = !isEnabled
        androidx.biometric.internal.viewmodel.e_2.r(z, inboxViewModel.includeArchivedFlow, null)
        // Remembers the mode that was active before the toggle.
        inboxViewModel.lastMode.value =
          inboxViewModel.modeFlow.getAndUpdate { inboxMode ->
            when (inboxMode) {
              is InboxMode.Archive -> InboxMode.Archive(inboxMode.query, z)
              is InboxMode.Filter -> inboxMode.copy(includeArchived = z)
              is InboxMode.SubMode, is InboxMode.SubscribeMode, is InboxMode.PinMode -> inboxMode
              is InboxMode.SearchInboxMode -> inboxMode
              else -> inboxMode
            }
          }
      }
      else -> {
        // Runs the action only when isEnabled is false; when it is true, the call does nothing.
        if (!isEnabled) {
          (target as () -> Unit).invoke()
        }
      }
    }
  }
}
