/*
 * Bundles a room's stored bridge data and derives which network and protocol the UI should treat
 * the chat as using.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Stable
import app.bridge.protocols.BeeperBridge
import app.bridge.protocols.BridgeSpec
import com.fenlavel.bridge.BridgeProtocol

@Stable
public data class ProtocolInfo(
  public val roomId: String,
  public val persistedChatNetwork: BridgeSpec,
  public val persistedBridgeProtocol: BridgeProtocol,
  public val bridgebot: String?,
  public val bridgeStateSender: String?,
) {
  /**
   * Unless bridgeStateSender is set, the chat counts as native Beeper and
   * the persisted protocol is ignored.
   */
  public val bridgeProtocol: BridgeProtocol
    get() {
      return if (!bridgeStateSender.isNullOrEmpty()) persistedBridgeProtocol else BridgeProtocol.BEEPER
    }

  /**
   * Uses the same rule as bridgeProtocol. For example, bridgeStateSender = "" ignores
   * persistedChatNetwork and yields BeeperBridge.
   */
  public val chatNetwork: BridgeSpec
    get() {
      return if (!bridgeStateSender.isNullOrEmpty()) persistedChatNetwork else BeeperBridge
    }
}
