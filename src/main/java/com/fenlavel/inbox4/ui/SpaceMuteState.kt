/*
 * Pairs an optional NetworkMuteKey with whether it is muted.
 */
package com.fenlavel.inbox4.ui

data class SpaceMuteState(
    val key: NetworkMuteKey?,
    val isMuted: Boolean
)
