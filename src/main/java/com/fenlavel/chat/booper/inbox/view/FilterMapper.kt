package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

// [kind] 0 maps a conversation list filter; any other value computes a grid item span.
class FilterMapper(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The argument must be a ConversationListFilter or the cast throws.
            0 -> return `InboxKt$LegacyChatListFilterRow$1$1$2$1`.mapFilter(p1 as InboxMode.ConversationListFilter)
            else -> {
                val scope = p1 as androidx.compose.foundation.lazy.grid.w_2
                // The span depends only on the scope's a() value.
                val span = io.sentry.config.b_2.g(scope.a())
                return androidx.compose.foundation.lazy.grid.c_2(span)
            }
        }
    }
}
