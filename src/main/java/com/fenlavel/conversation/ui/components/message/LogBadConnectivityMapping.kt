/*
 * Returns a coroutine block that, when launched later, logs a send error mapped to the
 * bad-connectivity message, with its reason and debug id.
 */
package com.fenlavel.conversation.ui.components.message

import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal fun logBadConnectivityMapping(
  status: MessageSendStatus2.ErrorStatus,
  debugId: String,
): suspend CoroutineScope.() -> Unit = {
  Logger.info("Map MSS failure to Bad connectivity: ${status.reason} for $debugId")
}
