package com.fenlavel.chat.booper.contacts

import android.net.Uri

/**
 * A contact of the device's address book, as a lookup by phone number or email finds it: the
 * identifier it was found by (uri, reference), the provider's contact id, name, photo and lookup key.
 */
data class Contact(
    val uri: Uri,
    val id: String,
    val displayName: String,
    val photoUri: String?,
    val reference: Uri,
    val lookupKey: String?,
)
