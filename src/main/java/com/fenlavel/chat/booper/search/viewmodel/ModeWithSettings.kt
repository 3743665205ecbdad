package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.inbox.BridgeSpaceFilterSettings

/**
 * Pairs an inbox mode with bridge space filter settings for use in reactive flow pipelines.
 *
 * This is a simple utility to bind two parameters together in a flow-friendly way,
 * used by `modeWithSettingsFlow` in InboxAuxiliarySearchViewModel.
 *
 * @param p1 The current inbox mode
 * @param p2 Bridge space filter settings
 * @return Pair of (mode, settings)
 */
internal fun modeWithSettings(
   p1: InboxMode, p2: BridgeSpaceFilterSettings
) = Pair(p1, p2)
