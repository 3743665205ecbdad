/*
 * Callback that receives a contact and a Boolean flag and returns at once without reading either.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.Contact

import kotlin.jvm.internal.Lambda

internal object ContactRowLambda10Item9 : Lambda<Unit>(2), Function2<Contact, Boolean, Unit> {
    override fun invoke(contact: Contact, selected: Boolean) {
    }
}
