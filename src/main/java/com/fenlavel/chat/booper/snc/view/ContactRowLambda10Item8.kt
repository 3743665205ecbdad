/*
 * Two-argument callback for a contact and one of its networks; its body is empty, so calls have no
 * effect.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.Contact

import kotlin.jvm.internal.Lambda

internal object ContactRowLambda10Item8 : Lambda<Unit>(2), Function2<Contact, Contact.ContactNetwork, Unit> {
    override fun invoke(contact: Contact, network: Contact.ContactNetwork) {
    }
}
