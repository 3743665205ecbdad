package com.fenlavel.database.persistent.messages

/** A row of the ScheduledMessages table; its class carries the name ScheduledMessage. */
typealias ScheduledMessageEntity = ScheduledMessage
