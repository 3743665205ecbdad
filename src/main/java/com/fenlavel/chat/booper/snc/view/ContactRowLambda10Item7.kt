/*
 * Do-nothing one-argument contact callback, kept as a single shared object.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.Contact

import kotlin.jvm.internal.Lambda

internal object ContactRowLambda10Item7 : Lambda<Unit>(1), Function1<Contact, Unit> {
    override fun invoke(it: Contact) {
    }
}
