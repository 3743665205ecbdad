package com.fenlavel.database.persistent.chat

/** A row of the Chat table; its class carries the name ChatEntity. */
typealias ConversationState = ChatEntity
