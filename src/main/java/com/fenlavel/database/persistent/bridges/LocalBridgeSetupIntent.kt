/*
 * Serializable enum of three constants, encoded under their exact names.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
enum class LocalBridgeSetupIntent {
    SETUP,
    STOPPED,
    DELETED
}
