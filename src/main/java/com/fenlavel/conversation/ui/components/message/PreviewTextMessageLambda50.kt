/*
 * Maps any string key to null, so callers never get a ContactsStateHolder back from it.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.contacts.ContactsStateHolder
import kotlin.jvm.internal.Lambda

object PreviewTextMessageLambda50 : Lambda<ContactsStateHolder?>(1), (String) -> ContactsStateHolder? {
    override fun invoke(it: String): ContactsStateHolder? = null
}
