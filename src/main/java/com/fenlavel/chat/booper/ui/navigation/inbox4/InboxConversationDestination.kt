/*
 * A serializable, stateless navigation route whose only property assigns it to the inbox
 * conversation navigation graph.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox4

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
object InboxConversationDestination : NavigationRoute {
    override val graph = NavigationGraph.INBOX_CONVERSATION
}
