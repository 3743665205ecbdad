/*
 * Holds an event's optional id, its ordering value and whether it is a local echo.
 */
package com.fenlavel.chat.booper.conversation

data class ArchiveMeta(
    val eventId: String?,
    val order: Long,
    val isLocalEcho: Boolean,
)
