/*
 * Builds one composable lambda that draws a ContactPill for a fixed Contact with id "1", a single
 * "Mobile" identifier wrapped through ImmutableLists.of, null for three fields and false as the
 * last argument.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import collections.ImmutableLists
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.ContactIdentifier
import kotlinx.collections.immutable.implementations.immutableList.g_2

/**
 * Because the lambda is a val on an object, it is created once when the object initialises and the
 * same instance is returned on every access.
 */
object ComposableSingletonsContactPillKt {
    // Sample contact rendered in the pill preview
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        ContactPill(
            Contact(
                "1",
                "Alex Example",
                null,
                null,
                null,
                ImmutableLists.of(arrayOf(ContactIdentifier("Mobile", "+15555550123"))),
                g_2.d,
                false
            )
        )
    }
}
