/*
 * Empty one-contact callback, passed as the second handler of the dark-background ContactRow.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.chat.booper.snc.model.Contact

import kotlin.jvm.internal.Lambda

internal object ContactRowLambda11Item2 : Lambda<Unit>(1), Function1<Contact, Unit> {
    override fun invoke(it: Contact) {
    }
}
