/*
 * Serializable enum of five constants, encoded under their exact constant names.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
enum class BridgeStateEvent {
    STARTING,
    RUNNING,
    STOPPED,
    DELETED,
    BRIDGE_UNREACHABLE
}
