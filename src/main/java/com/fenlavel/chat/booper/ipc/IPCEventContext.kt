/*
 * Serializable holder for one IPCEvent and the events around it.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys; only start, end and state accept null.
 */
@Serializable
data class IPCEventContext(
    val event: IPCEvent,

    @SerialName("events_after")
    val eventsAfter: List<IPCEvent>,

    @SerialName("events_before")
    val eventsBefore: List<IPCEvent>,

    val start: String?,
    val end: String?,
    val state: List<IPCEvent>?
)
