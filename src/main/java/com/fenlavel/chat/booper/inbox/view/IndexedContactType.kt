/*
 * Maps each slot of the paged contact list to a content type string. The lazy list then reuses
 * composed content only between items of the same kind: contacts, headers, or not-yet-loaded
 * nulls.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.paging.compose.LazyPagingItems
import com.fenlavel.chat.booper.inbox.viewmodel.ContactListItem
import com.fenlavel.chat.booper.inbox.viewmodel.HeaderListItem
import com.fenlavel.chat.booper.inbox.viewmodel.IndexedContactItem
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda

internal class IndexedContactType(private val contacts: LazyPagingItems<IndexedContactItem>) :
    Lambda<String>(1),
    Function1<Int, String> {
    public override operator fun invoke(index: Int): String {
        val item: IndexedContactItem? = contacts.get(index)
        val contentType: String
        if (item is ContactListItem) {
            contentType = "indexed_contact_item"
        } else if (item is HeaderListItem) {
            contentType = "indexed_contact_header"
        } else {
            // Any other non-null subtype throws NoWhenBranchMatchedException, so each new
            // IndexedContactItem subtype needs a branch here and in IndexedContactKey.
            if (item != null) {
                throw NoWhenBranchMatchedException()
            }

            contentType = "indexed_contact_null"
        }

        return contentType
    }
}
