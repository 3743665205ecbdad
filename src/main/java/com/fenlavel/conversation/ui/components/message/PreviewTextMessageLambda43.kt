/*
 * Takes a string, ignores it and always returns null, so no ContactsStateHolder is ever found.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.contacts.ContactsStateHolder
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda43 : Lambda<ContactsStateHolder?>(1), (String) -> ContactsStateHolder? {
    override fun invoke(it: String): ContactsStateHolder? = null
}
