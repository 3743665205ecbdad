/*
 * Unarchives in one repository call the ids of only the archived previews in the given list.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.InboxActionRepository
import app.inbox.InboxPreview

public suspend fun InboxViewModel.bulkUnarchiveCurrentInboxFilter(current:
    List<InboxPreview>)
{
  inboxActionRepository.unarchive(current.filter { it.isArchived }.map { it.id })
}
