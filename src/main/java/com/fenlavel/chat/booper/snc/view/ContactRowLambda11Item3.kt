/*
 * Empty one-contact callback, passed as the third handler of that same ContactRow.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.chat.booper.snc.model.Contact

import kotlin.jvm.internal.Lambda

internal object ContactRowLambda11Item3 : Lambda<Unit>(1), Function1<Contact, Unit> {
    override fun invoke(it: Contact) {
    }
}
