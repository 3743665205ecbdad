package com.fenlavel.core.changes

data class ArchiveRoomIdentifier(
    override val roomId: String?
) : Change2, Change2.RoomScoped {
    /**
     * A null roomId prints as "Archive(roomId=null)".
     */
    override fun toString() = "Archive(roomId=$roomId)"
}
