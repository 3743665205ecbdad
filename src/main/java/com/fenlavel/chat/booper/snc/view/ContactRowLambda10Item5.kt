/*
 * Callback that takes a contact, one of its networks and a flag, and ignores all three.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.Contact

import kotlin.jvm.internal.Lambda

internal object ContactRowLambda10Item5 : Lambda<Unit>(3),
    Function3<Contact, Contact.ContactNetwork, Boolean, Unit> {
    override fun invoke(contact: Contact, network: Contact.ContactNetwork, selected: Boolean) {
    }
}
