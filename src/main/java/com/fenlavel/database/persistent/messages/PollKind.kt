package com.fenlavel.database.persistent.messages

/** A poll's kind as its start event names it (PollContent.kind); a disclosed poll shows its results while it runs. */
enum class PollKind(val value: String) {
    DISCLOSED("org.matrix.msc3381.poll.disclosed"),
}
