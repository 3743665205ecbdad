package com.fenlavel.chat.booper.cnd.viewmodel

import nb.a_2

/**
 * Logs a copy, so the live state is never modified here.
 */
internal suspend fun logState(state: CNDViewModel.State) {
    val logger = a_2.a
    logger.m("CNDState")
    // The connected bridges are left out of the logged state.
    logger.a("state: ${state.copy(connectedBridges = emptyMap())}")
}
