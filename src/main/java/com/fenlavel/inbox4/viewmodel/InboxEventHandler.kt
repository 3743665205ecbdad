/*
 * Single-method contract for receiving NewChatEvent values.
 */
package com.fenlavel.inbox4.viewmodel

interface InboxEventHandler {
    fun handleEvent(event: NewChatEvent)
}
