package com.fenlavel.chat.booper.core.work

/**
 * The send work of a chat's pending messages, as MessageSendState reads it: the ids of messages
 * whose send work is blocked (enqueued, waiting on its constraints) and of those whose send work is
 * running.
 */
data class ChatWorkStatusMss(
    val blockedMessageIds: Set<String>,
    val runningMessageIds: Set<String>,
)

/** What the send work tells of one pending message: nothing, blocked, or its worker lost. */
enum class WorkStatusMss { NONE, BLOCKED, LOST_WORKER }
