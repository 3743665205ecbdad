/*
 * Builds the identifier strings for a person. Any Matrix link derived from matrixId comes first,
 * then each email as "mailto:", then the contacts' phone numbers as "tel:".
 */
package com.fenlavel.util


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import app.text.toMatrixLink
import com.fenlavel.extensions.normalizePhoneNumber
import com.google.i18n.phonenumbers.Phonenumber
import contacts.ContactDetail
import yi.ListUtils

suspend fun getNormalizedIdentifiers(
    contacts: List<ContactDetail>,
    emails: List<String>,
    matrixId: String?,
    displayName: String?,
    number: Phonenumber.PhoneNumber,
    withPhones: Boolean,
    withSecondaryPhone: Boolean,
): List<String> {
    val phones =
        contacts
            .flatMap {
                // With phones enabled, each contact yields up to three variants: normalized with
                // the display name, normalized without it, and, if requested, the raw number.
                // setOfNotNull drops duplicates only within one contact, so identical numbers from
                // different contacts still repeat.
                if (withPhones) {
                    val chatHeaderPhone =
                        normalizePhoneNumber(it.phoneNumber, displayName)
                            .let { "tel:$it" }
                    val snackPhone =
                        normalizePhoneNumber(it.phoneNumber, null)
                            .let { "tel:$it" }
                    val secondaryPhone =
                        if (withSecondaryPhone) "tel:${it.phoneNumber}" else null
                    setOfNotNull(chatHeaderPhone, snackPhone, secondaryPhone)
                } else {
                    // Without withPhones, withSecondaryPhone is ignored and each contact
                    // contributes exactly one entry.
                    normalizePhoneNumber(it.phoneNumber, displayName)
                        .let { listOf("tel:$it") }
                }
            }
    val result = emails.map { "mailto:$it" }.plus(phones)
    val matrixReq =
        ListUtils.listOfNotNull(matrixId?.let { id -> id.toMatrixLink() })
    // The Matrix link, when present, always precedes the emails and phones.
    return matrixReq + result
}
