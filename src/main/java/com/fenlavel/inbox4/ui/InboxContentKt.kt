package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route

/** The inbox's top composable as the lowered route entries call it: the [Inbox4Route] composable, on the passed Composer. */
object InboxContentKt {
    @JvmStatic
    fun InboxContent(route: Inbox4Route, composer: Composer, changed: Int) =
        invokeLowered(composer) { Inbox4Route(route) }
}
