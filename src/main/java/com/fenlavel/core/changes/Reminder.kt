/*
 * A room-scoped Change2 that holds only its room id.
 */
package com.fenlavel.core.changes

internal data class Reminder(override val roomId: String) : Change2, Change2.RoomScoped
