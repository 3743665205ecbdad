/*
 * A message event that pairs a room id with a message id.
 */
package com.fenlavel.core.changes

internal data class Sent(override val roomId: String, val messageId: String) : Change2.RoomEvent.MessageEvent
