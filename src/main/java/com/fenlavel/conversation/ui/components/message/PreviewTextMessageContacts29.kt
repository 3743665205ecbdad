/*
 * Singleton lookup function that ignores its String argument and always returns null.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.contacts.ContactsStateHolder

internal object PreviewTextMessageContacts29 : Function1<String, ContactsStateHolder?> {
    override fun invoke(value: String): ContactsStateHolder? = null
}
