/*
 * Single shared callback that takes an snc-model contact and ignores it entirely.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.chat.booper.snc.model.Contact

import kotlin.jvm.internal.Lambda

internal object ContactRowLambda12Item1 : Lambda<Unit>(1), Function1<Contact, Unit> {
    override fun invoke(it: Contact) {
    }
}
