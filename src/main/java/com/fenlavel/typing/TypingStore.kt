package com.fenlavel.typing

/** The typing state per room under the name its readers (the conversation's state holders, the inbox widget) give it. */
typealias TypingStore = IncomingTypingNotification
