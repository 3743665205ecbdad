/*
 * Room-scoped change holding only a room id; toString prints it as Archive.
 */
package com.fenlavel.core.changes

data class ArchiveRoomIdentifier(
    override val roomId: String
) : Change2, Change2.RoomScoped {
    override fun toString() = "Archive(roomId=$roomId)"
}
