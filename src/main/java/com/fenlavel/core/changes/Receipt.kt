/*
 * A room event that carries an includesOwn flag alongside its room id.
 */
package com.fenlavel.core.changes

internal data class Receipt(override val roomId: String, val includesOwn: Boolean) : Change2.RoomEvent
