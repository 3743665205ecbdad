/*
 * An inbox item holding a single header character, and items with equal characters compare equal.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

data class IndexedContactListHeader(val header: Char) : InboxItemBase()
