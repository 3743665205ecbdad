/*
 * Writes one debug line with the new render ID, the persisted one (shown as null when absent) and
 * the selection.
 */
package com.fenlavel.chat.booper.ui.adaptive

import com.fenlavel.chat.booper.ui.adaptive.ConversationSelection
import logging.AppLog
import java.util.UUID

/**
 *  Logs the initialization of the render ID
 */
private fun logRenderIdInitialization(
  renderId: UUID,
  persistedRenderId: UUID?,
  item: ConversationSelection,
) = AppLog.run {
  tag("CVVMDBG/CVVM_INIT")
  debug("Initialize render ID $renderId ($persistedRenderId) for $item")
}
