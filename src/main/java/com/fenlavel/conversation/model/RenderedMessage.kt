package com.fenlavel.conversation.model

import com.fenlavel.android.R

sealed class RenderedMessage(val content: kp.b_2<MessageText>) {

    class NoticeMessage(message: kp.e_2<MessageText>) : RenderedMessage(message)

    class InfoMessage(message: kp.e_2<MessageText>) : RenderedMessage(message)

    class ErrorMessage(message: kp.e_2<MessageText>) : RenderedMessage(message)

    /**
     * One shared instance whose content is the unknown-notice string resource, resolved only when
     * rendered.
     */
    data object Unknown :
        RenderedMessage(kp.a_2.b(StringResNoticeMessage(R.string.message_notice_unknown)))

    class CompositeMessage(content: kp.b_2<MessageText>) : RenderedMessage(content)

    class FallbackMessage(content: kp.b_2<MessageText>) : RenderedMessage(content)

    class EmptyMessage(content: kp.b_2<MessageText>) : RenderedMessage(content)
}
