package networknames

import com.fenlavel.bridge.BridgeType

/**
 * The chat network's display name for a bridge type name (e.g. "whatsapp" gives "WhatsApp"); an
 * unknown name is returned as it is, and no name gives null.
 */
fun networkDisplayName(bridgeName: String?): String? {
    if (bridgeName == null) return null
    val bridgeType = BridgeType.fromTypeName(bridgeName) ?: return bridgeName
    return BridgeType.getConnector(bridgeType).getDisplayName()
}
