/*
 * Exceptions marking why typing ended: a timeout, or a sent message.
 */
package com.fenlavel.conversation.ui

open class TypingFinishedException : Exception() {
    class Timeout : TypingFinishedException()
    class MessageSent : TypingFinishedException()
}
