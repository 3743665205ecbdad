/*
 * Events from inbox search: changes to the query text and toggling a room's preview.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

sealed interface SearchEvent {
    data class UpdateQuery(val query: String) : SearchEvent
    data class ToggleRoom(val preview: InboxPreview) : SearchEvent
}
