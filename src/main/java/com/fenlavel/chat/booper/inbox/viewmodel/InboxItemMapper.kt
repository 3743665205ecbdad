package com.fenlavel.chat.booper.inbox.viewmodel

/**
 * Maps a value with the function selected by [kind].
 */
class InboxItemMapper(val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 0 expects a room entity and every other kind a search query; a mismatch throws.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> OrderedBridgeAndBridgeSpacesItems1.describeRoom(value as com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity)
        else -> (value as com.fenlavel.inbox.model.ContactSearchQuery).query
    }
}
