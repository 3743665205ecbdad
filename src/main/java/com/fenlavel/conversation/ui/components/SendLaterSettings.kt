/*
 * Pairs a send time in epoch milliseconds with the send-if-no-reply flag.
 */
package com.fenlavel.conversation.ui.components

data class SendLaterSettings(val sendLaterTimestamp: Long, val sendIfNoReply: Boolean)
