/*
 * A room event that carries only the id of its room.
 */
package com.fenlavel.core.changes

internal data class Typing(override val roomId: String) : Change2.RoomEvent
