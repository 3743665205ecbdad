/*
 * Gives each slot of the paged contact list a key for the lazy list. Contacts use c_ plus the
 * conversation id and headers use h_ plus their index, so a contact and a header never share a
 * key.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.paging.compose.LazyPagingItems
import com.fenlavel.chat.booper.inbox.viewmodel.ContactListItem
import com.fenlavel.chat.booper.inbox.viewmodel.HeaderListItem
import com.fenlavel.chat.booper.inbox.viewmodel.IndexedContactItem
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda

internal class IndexedContactKey(private val contacts: LazyPagingItems<IndexedContactItem>) :
    Lambda<String>(1),
    Function1<Int, String> {
    public override operator fun invoke(index: Int): String {
        val item: IndexedContactItem? = contacts.get(index)
        val key: String
        if (item is ContactListItem) {
            key = "c_" + item.conversation.id
        } else if (item is HeaderListItem) {
            key = "h_" + item.index
        } else {
            // A non-null item of another subtype throws. A null item at position 7 gets null_7,
            // which gives way to its real key once it loads.
            if (item != null) {
                throw NoWhenBranchMatchedException()
            }

            key = "null_$index"
        }

        return key
    }
}
