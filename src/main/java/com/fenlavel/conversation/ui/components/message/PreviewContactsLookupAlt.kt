/*
 * Contacts lookup that finds nothing, returning null for any string.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.contacts.ContactsStateHolder

internal object PreviewContactsLookupAlt: (String) -> ContactsStateHolder? {
    override fun invoke(p1: String): ContactsStateHolder? = null
}
