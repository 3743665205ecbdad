package com.fenlavel.chat.booper.snc.model

/**
 * One phone number of a start-new-chat contact: its label ("Mobile", or null), the number as
 * entered, and the contact it belongs to when known (the network lookups hand it on to
 * NetworkInfo).
 */
data class ContactIdentifier(
    val label: String?,
    val value: String,
    val contactId: String? = null,
)
