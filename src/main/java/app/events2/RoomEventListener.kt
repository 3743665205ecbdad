/*
 * Receives room lifecycle callbacks, each with the affected inbox preview, and selection changes
 * with the ids and a flag.
 */
package app.events2

import app.inbox.InboxPreview

interface RoomEventListener {
    fun onRoomAdded(room: InboxPreview)
    fun onRoomUpdated(room: InboxPreview)
    fun onRoomRemoved(room: InboxPreview)
    fun onRoomLeft(room: InboxPreview)
    fun onRoomJoined(room: InboxPreview)
    fun onRoomInvited(room: InboxPreview)
    fun onSelectionChanged(selectionIds: List<Int>, isSelected: Boolean)
}
