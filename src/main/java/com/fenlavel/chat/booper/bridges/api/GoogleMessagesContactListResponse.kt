/*
 * Kotlinx serialization models for a contact list payload, where each entry's fields are optional
 * and decode as null when absent.
 */
package com.fenlavel.chat.booper.bridges.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contacts has no default, so a payload without that key fails to decode.
 */
@Serializable
data class GoogleMessagesContactListResponse(
    val contacts: List<ContactEntry>,
) {
    @Serializable
    data class ContactEntry(
        @SerialName("participantID")
        val participantId: String? = null,
        @SerialName("contactID")
        val contactId: String? = null,
        val name: String? = null,
        val number: ContactNumber? = null,
        val avatarHexColor: String? = null,
    ) {
        @Serializable
        data class ContactNumber(
            val number: String? = null,
            val number2: String? = null,
            val formattedNumber: String? = null,
        )
    }
}
