/*
 * Empties the inbox search query only when search is true; otherwise does nothing.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

internal fun clearInboxSearch(inboxViewModel: InboxViewModel, search: Boolean) {
  if (search) {
    inboxViewModel.updateSearchQuery("")
  }
}
