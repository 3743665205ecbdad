/*
 * Two-value enum naming where a contact bridge lookup came from; declaration order sets each
 * constant's ordinal.
 */
package com.fenlavel.database.persistent.contacts

enum class ContactBridgeLookupSource {
    RESOLVE_IDENTIFIER,
    CONTACT_LIST,
}
