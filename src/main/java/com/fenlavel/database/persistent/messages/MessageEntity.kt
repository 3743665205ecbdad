package com.fenlavel.database.persistent.messages

/** The row of the Messages table; its class carries the name MessageEntity2. */
typealias MessageEntity = MessageEntity2
