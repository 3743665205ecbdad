/*
 * Contacts lookup that returns null for every string it is given.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.contacts.ContactsStateHolder

internal object PreviewContactsLookup: (String) -> ContactsStateHolder? {
    override fun invoke(p1: String): ContactsStateHolder? = null
}
