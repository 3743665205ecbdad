/*
 * Nudging requires delivery receipts enabled and allowed, plus the BEEPER bridge protocol.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.bridge.BridgeProtocol

suspend fun canNudge(
    isDeliveryReceiptEnabled: Boolean,
    isDeliveryAllowed: Boolean,
    it: ProtocolInfo,
) = isDeliveryReceiptEnabled && isDeliveryAllowed && it.bridgeProtocol == BridgeProtocol.BEEPER
