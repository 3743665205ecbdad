package com.fenlavel.chat.booper.inbox.view

/**
 * Sections of the people search results.
 */
enum class SearchPeopleSection {
    /**
     * Declaration order fixes each section's ordinal and natural sort order.
     */
    LocalContacts,
    RemoteContacts,
    RemoteDirectory,
}
