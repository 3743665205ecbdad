/*
 * Exposes a StateFlow whose value type is left open to implementers.
 */
package com.fenlavel.conversation.ui.components.message

interface MessageStateProvider {
    fun getStateFlow(): kotlinx.coroutines.flow.StateFlow<*>
}
