/*
 * Holds the current, next and previous lightbox messages, each null unless set.
 */
package com.fenlavel.conversation.ui.components.lightbox

import com.fenlavel.database.persistent.messages.MessageEntity

internal data class LightboxNavigationState(
  val currentMessage: MessageEntity? = null,
  val nextMessage: MessageEntity? = null,
  val previousMessage: MessageEntity? = null
)
