/*
 * Serializable enum of three constants, each encoded under its exact name.
 */
package com.fenlavel.database.persistent.bridges

import kotlinx.serialization.Serializable

@Serializable
enum class UserAction {
    RELOGIN,
    OPEN_NATIVE,
    RESTART
}
