/*
 * Resolves a string to a ContactsStateHolder but returns null for every input, the empty string
 * included.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.contacts.ContactsStateHolder
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda8 : Lambda<ContactsStateHolder?>(1), (String) -> ContactsStateHolder? {
    override fun invoke(it: String): ContactsStateHolder? = null
}
