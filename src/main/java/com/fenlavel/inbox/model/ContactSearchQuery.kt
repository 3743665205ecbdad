/*
 * Bundles the raw query, its word-start regex, E.164 form and digit regex.
 */
package com.fenlavel.inbox.model

public data class ContactSearchQuery(
    val query: String,
    val regex: Regex,
    val searchAsPhone: String?,
    val phoneRegex: Regex?,
)
