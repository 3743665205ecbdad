package com.fenlavel.database.persistent.messages

/**
 * Where a message sent from this device stands; the echo_state column stores the constant's name.
 */
enum class LocalEchoState {
    SCHEDULED_CANCELED_BY_REPLY,
    SCHEDULED,
    FAILURE,
    SENT,
    PENDING,
    SENT_PENDING_SERVER_ECHO,
}
