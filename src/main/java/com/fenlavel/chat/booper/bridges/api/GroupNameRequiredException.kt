/*
 * Signals that a group needs a name, with optional length limits.
 */
package com.fenlavel.chat.booper.bridges.api

class GroupNameRequiredException(
    val minLength: Int? = null,
    val maxLength: Int? = null,
): BridgeApiException("GROUP_NAME_REQUIRED")
