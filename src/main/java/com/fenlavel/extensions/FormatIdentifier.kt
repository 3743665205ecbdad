package com.fenlavel.extensions

/**
 * An identifier as the contact search shows it: a phone number that parses gets its international
 * form ("+15550100123" becomes "+1 555-010-0123"); anything else (a local number, an e-mail
 * address, a matrix id) is shown as given.
 */
fun formatIdentifier(identifier: String): String =
    if (isValidPhone(identifier)) identifier.formatInternational() else identifier
