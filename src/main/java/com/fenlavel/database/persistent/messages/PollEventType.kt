package com.fenlavel.database.persistent.messages

/**
 * The event types of a poll (Matrix's MSC3381 names): its start (the poll itself), an answer to it
 * and its end. The type is also the content key the event's poll data sits under.
 */
enum class PollEventType(val type: String) {
    START("org.matrix.msc3381.poll.start"),
    RESPONSE("org.matrix.msc3381.poll.response"),
    END("org.matrix.msc3381.poll.end"),
}
