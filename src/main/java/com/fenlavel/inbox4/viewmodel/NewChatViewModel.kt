/*
 * Turns the start-new-chat tap into navigation to the inbox destination with openStartNewChat set,
 * with nothing else handled.
 */
package com.fenlavel.inbox4.viewmodel

import androidx.lifecycle.ViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewChatViewModel :
    ViewModel(),
    InboxEventHandler,
    KoinComponent {

    private val navigation by inject<BeeperNavigation>()

    override fun handleEvent(event: NewChatEvent) {
        when (event) {
            NewChatEvent.StartNewChatTap -> {
                // The new-chat flow is requested through a flag on the inbox destination, with
                // false as navigateTo's second argument.
                navigation.navigateTo(InboxDestination(openStartNewChat = true), false)
            }
        }
    }
}
