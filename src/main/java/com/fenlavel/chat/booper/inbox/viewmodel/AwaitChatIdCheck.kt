package com.fenlavel.chat.booper.inbox.viewmodel

// Any emitted chat id ends the wait.
internal val awaitChatIdCheck: suspend (Int?) -> Boolean = { it != null }
