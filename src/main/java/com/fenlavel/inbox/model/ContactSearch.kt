/*
 * Turns a typed search string into matchers and candidate contacts. toContactSearchQuery builds a
 * word-start regex and, for phone-like input, a digit regex that tolerates separators.
 * toMatchedContact applies those matchers to a contact's name, then its numbers, then its emails,
 * and findMatches records the match ranges. inventContactsForSearchTerm creates contacts for a
 * Matrix ID, email or phone query. conflictsWithInvented tests whether such a contact duplicates
 * an existing one by number or email.
 */
package com.fenlavel.inbox.model

import android.telephony.TelephonyManager
import android.util.Patterns
import com.fenlavel.chat.booper.bridges.api.isEmergencyNumberCompat
import com.fenlavel.chat.booper.contacts.ProcessedAddressBookContact
import com.fenlavel.extensions.formatPhoneNumber
import com.fenlavel.util.SearchQueryUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import contacts.ContactDetail
import kotlinx.collections.immutable.immutableListOf
import kotlinx.collections.immutable.toImmutableList
import app.text.toMatrixLink
import com.fenlavel.util.StableIntRange

val MATRIX_ID_REGEX = Regex("^@[^:]+:[^:]+\\.[^:]+$")

/** Whether any contact in [existing] shares an identifier with [contact]. */
suspend fun <T> hasOverlap(
    existing: List<NewUiContact>,
    contact: NewUiContact,
    getRoomIdentifiers: suspend (contact: NewUiContact) -> List<T>,
): Boolean {
    // Computed before the empty check, so the extractor runs for the contact even when there is
    // nothing to compare against.
    val contactIdentifiers = getRoomIdentifiers(contact)
    if (existing.isEmpty()) return false
    return existing.any { other ->
        val otherIdentifiers = getRoomIdentifiers(other)
        if (otherIdentifiers.isEmpty()) return@any false
        // Uses equality through contains, so the extractor must normalize identifiers the same way
        // for both sides.
        otherIdentifiers.any { contactIdentifiers.contains(it) }
    }
}

suspend fun conflictsWithInvented(
    existing: List<NewUiContact>,
    contact: NewUiContact,
    creatorId: String,
    phoneNumber: Phonenumber.PhoneNumber,
): Boolean {
    // Both sides are formatted with the region of the given number's country code, so local-format
    // numbers on either contact normalize alike before comparison.
    val phoneRegion = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(phoneNumber.countryCode)
    if (hasOverlap(existing, contact) { other ->
            other.phoneNumbers.mapNotNull { formatPhoneNumber(it.phoneNumber, phoneRegion) }
        }
    ) return true
    // Emails are compared exactly, without case folding, and only when no phone number overlapped.
    return hasOverlap(existing, contact) { other -> other.emailAddresses.toList() }
}

internal suspend fun inventContactsForSearchTerm(
    query: String,
    telephonyManager: TelephonyManager?,
    region: String?,
): List<Pair<String, ProcessedAddressBookContact>> {
    // Classification is exclusive and ordered: Matrix ID, then email, then phone; the query is
    // parsed as a number only when both earlier checks fail.
    val matrixId = if (MATRIX_ID_REGEX.matches(query)) query else null
    val emailAddress = if (matrixId == null && Patterns.EMAIL_ADDRESS.matcher(query).matches()) query else null
    val phoneNumberE164 =
        if (matrixId == null && emailAddress == null) formatPhoneNumber(query, region)
        else null
    // Email and phone queries become mailto: and tel: URIs; a query that fits none of the three
    // returns an empty list.
    val inventedRoomId =
        matrixId?.toMatrixLink()
            ?: (if (emailAddress != null) "mailto:$emailAddress"
                else if (phoneNumberE164 != null) "tel:$phoneNumberE164"
                else null)
            ?: return emptyList()
    val creatorId = "beeper:invented_contact/$inventedRoomId"
    // Phone queries are displayed in E.164 form; Matrix IDs and emails are displayed as typed.
    val nanoId = phoneNumberE164 ?: query
    val basePhoneNumber =
        phoneNumberE164?.let { immutableListOf(ContactDetail(null, it)) }
    val emailAddresses = emailAddress?.let { immutableListOf(it) }
    val baseContact =
        ProcessedAddressBookContact(
            contactId = -1L,
            lookupKey = creatorId,
            displayName = nanoId,
            avatarUri = null,
            phones = basePhoneNumber ?: immutableListOf(),
            emails = emailAddresses ?: immutableListOf(),
            matrixId = matrixId,
            contactLastUpdatedTimestamp = null,
        )
    // Added only for a query without "+" that parses as a phone number and that the device reports
    // as an emergency number. It keeps the raw digits and uses id -2 and its own lookup key, so it
    // sits alongside the E.164 contact.
    val emergencyMapEntry =
        if (
            phoneNumberE164 != null &&
                telephonyManager != null &&
                !query.contains("+") &&
                telephonyManager.isEmergencyNumberCompat(query)
        ) {
            val tempInventedRoomId = "tel:$query"
            val tempCreatorId = "beeper:invented_contact_2/$query"
            val tempEmergencyContact =
                ProcessedAddressBookContact(
                    contactId = -2L,
                    lookupKey = tempCreatorId,
                    displayName = query,
                    avatarUri = null,
                    phones =
                        immutableListOf(
                            ContactDetail(null, query),
                        ),
                    contactLastUpdatedTimestamp = null,
                )
            tempInventedRoomId to tempEmergencyContact
        } else null

    // The base entry always comes first, followed by the emergency entry when present.
    return listOfNotNull(inventedRoomId to baseContact, emergencyMapEntry)
}

internal suspend fun String?.toContactSearchQuery(region: String?): ContactSearchQuery? {
    if (isNullOrEmpty()) return null
    val searchAsPhone = formatPhoneNumber(this, region)
    val searchString =
        lowercase()
            .let { SearchQueryUtils.SQL_UNI_S.replace(it) { m -> m.value[0].toString() } }
            .let { q ->
                SearchQueryUtils.SQL_UNI_REPL.fold(q) { acc, replacement ->
                    acc.replace(replacement.first, replacement.second)
                }
            }
    // The term must sit at the string start or after a non-word character or digit. For a plain
    // ASCII term, "ali" matches in "Bob Alice" but not inside "Salina". The search string is not
    // escaped, so if it fails to compile, the escaped lowercase query is used instead.
    val regex = runCatching { Regex("(\\W|\\d|^)$searchString", RegexOption.IGNORE_CASE) }
        .getOrElse { Regex("(\\W|\\d|^)${Regex.escape(lowercase())}", RegexOption.IGNORE_CASE) }

    val phoneRegex: Regex? = if (searchAsPhone != null) {
        val onlyDigits = this.filter { it.isDigit() }

        if (onlyDigits.isEmpty()) null
        else {
            // Each digit may be followed by dashes, spaces or dots, with an optional +country
            // prefix and trailing parenthesized digits, so the query "555" matches "555-" in
            // "555-1234".
            Regex("(\\+[0-9]+[\\- \\.]*)?${onlyDigits.toList().joinToString("") { "$it[\\- \\.]*" }}(\\([0-9]+\\)[\\- \\.]*)?")
        }        
    } else {
        null
    }
    return ContactSearchQuery(
        query = this,
        regex = regex,
        searchAsPhone = searchAsPhone,
        phoneRegex = phoneRegex,
    )
}

internal suspend fun NewUiContact.toMatchedContact(
    regex: Regex,
    phoneRegex: Regex?,
    searchAsPhone: String?,
    region: String?,
): NewUiContact? {
    val nameMatch = findMatches(this.contactName, regex)
    val phoneMatches =
        if (nameMatch != null) {
            null
        } else {
            this.phoneNumbers.firstNotNullOfOrNull { pn ->
                val phone = pn.phoneNumber
                // For each number: the word-start regex on the stored text, then the digit regex,
                // then, for phone-like queries, the region-formatted number. The first number that
                // yields a match wins.
                val asIs = findMatches(phone, regex) ?: phoneRegex?.let { findMatches(phone, it) }
                asIs ?: if (searchAsPhone != null) {
                    formatPhoneNumber(phone, region)?.let { number ->
                        findMatches(number, regex)
                    }
                } else {
                    null
                }
            }
        }
    val emailMatches =
        if (nameMatch != null || phoneMatches != null) null
        else {
            this.emailAddresses.firstNotNullOfOrNull { findMatches(it, regex) }
        }

    if (nameMatch == null && phoneMatches == null && emailMatches == null) {
        return null
    }

    return this.copy(
        matchedContactName = nameMatch,
        matchedIdentifier = phoneMatches ?: emailMatches,
    )
}

fun findMatches(text: String, regex: Regex): SearchMatch? {
    // Ranges are inclusive and include the character matched by the leading group. In "Bob Alice",
    // the pattern "(\W|\d|^)ali" spans 3..6, which covers the space.
    val matches = regex.findAll(text).map { StableIntRange(it.range.first, it.range.last) }.toImmutableList()
    if (matches.isEmpty()) return null
    return SearchMatch(text, matches)
}
