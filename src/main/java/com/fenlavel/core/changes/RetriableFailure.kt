/*
 * A message event with the same fields as PermanentFailure, so only the type tells the two apart.
 */
package com.fenlavel.core.changes

internal data class RetriableFailure(
    override val roomId: String,
    val messageId: String
) : Change2.RoomEvent.MessageEvent
