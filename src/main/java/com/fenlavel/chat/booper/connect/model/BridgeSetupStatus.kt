/*
 * Setup progress with timestamp ts, which chooseBridgeStatus compares before converting via
 * asStatus.
 */
package com.fenlavel.chat.booper.connect.model

interface BridgeSetupStatus {
    val ts: Long

    fun asStatus(): BridgeStatus
}
