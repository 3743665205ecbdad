package com.fenlavel.chat.booper.inbox.viewmodel

import logging.Logger

/** The inbox view model's log lines, under its tag. */
internal object InboxViewModelLog {
    fun log(message: String) {
        Logger.tag("InboxViewModel").d(message)
    }
}
