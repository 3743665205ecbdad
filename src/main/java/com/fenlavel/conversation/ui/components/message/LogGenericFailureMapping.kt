/*
 * Returns a coroutine block that, when launched later, logs a send error mapped to the generic
 * failure message, with its edit flag and error.
 */
package com.fenlavel.conversation.ui.components.message

import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal fun logGenericFailureMapping(
  status: MessageSendStatus2.ErrorStatus,
): suspend CoroutineScope.() -> Unit = {
  Logger.info(
    "Map MSS failure to generic failure message, isEdit=${status.isEdit}, error=${status.error}",
  )
}
