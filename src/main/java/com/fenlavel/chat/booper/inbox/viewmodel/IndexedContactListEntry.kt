/*
 * An inbox item holding one NewUiContact, and data class equality compares that contact.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.model.NewUiContact

data class IndexedContactListEntry(val contact: NewUiContact) : InboxItemBase()
