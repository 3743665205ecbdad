/*
 * Common sealed type for the items a conversation can contain.
 */
package com.fenlavel.conversation.model

sealed interface ConversationItem
