/*
 * Classifies a rendered message by kind. Every kind carries an immutable list of MessageText
 * pieces as its content. Only Unknown has fixed content.
 */
package com.fenlavel.conversation.model

import com.fenlavel.android.R

/**
 * Only Unknown is a data object. The other subclasses are plain classes, so two instances with
 * equal content are still not equal.
 */
sealed class RenderedMessage(val content: kotlinx.collections.immutable.ImmutableList<MessageText>) {

    class NoticeMessage(message: kotlinx.collections.immutable.ImmutableList<MessageText>) : RenderedMessage(message)

    class InfoMessage(message: kotlinx.collections.immutable.ImmutableList<MessageText>) : RenderedMessage(message)

    class ErrorMessage(message: kotlinx.collections.immutable.ImmutableList<MessageText>) : RenderedMessage(message)

    /**
     * Content is built by kp.a_2.b from a StringResNoticeMessage for the unknown-notice string
     * resource.
     */
    data object Unknown :
        RenderedMessage(kp.a_2.b(StringResNoticeMessage(R.string.message_notice_unknown)))

    class CompositeMessage(content: kotlinx.collections.immutable.ImmutableList<MessageText>) : RenderedMessage(content)

    class FallbackMessage(content: kotlinx.collections.immutable.ImmutableList<MessageText>) : RenderedMessage(content)

    class EmptyMessage(content: kotlinx.collections.immutable.ImmutableList<MessageText>) : RenderedMessage(content)
}
