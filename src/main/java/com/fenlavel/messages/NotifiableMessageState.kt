/*
 * Three states a message can be in: failed to send, failed to bridge, or pending.
 */
package com.fenlavel.messages

internal enum class NotifiableMessageState {
    FAILED_TO_SEND,
    FAILED_TO_BRIDGE,
    PENDING,
}
