/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.fenlavel.conversation.ui.components.message

interface MessageListListener
