/*
 * Single shared callback for one contact that ignores its argument.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.Contact

import kotlin.jvm.internal.Lambda

internal object ContactRowLambda10Item6 : Lambda<Unit>(1), Function1<Contact, Unit> {
    override fun invoke(it: Contact) {
    }
}
