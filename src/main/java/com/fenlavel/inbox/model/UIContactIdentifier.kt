package com.fenlavel.inbox.model

/**
 * NewUIContact sorts identifiers by their "mailto:" or "tel:" prefix.
 */
data class UIContactIdentifier(
    val identifier: String,
    val identifierPrettyPrint: String?,
    val label: String?
)

/** The phone lookups' name for a contact identifier. */
typealias UiContactIdentifier = UIContactIdentifier
