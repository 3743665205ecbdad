/*
 * A message event that names one message, by id, within one room.
 */
package com.fenlavel.core.changes

internal data class PermanentFailure(
    override val roomId: String,
    val messageId: String
) : Change2.RoomEvent.MessageEvent
