package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BubbleNavigatorTest {
    @Test
    fun goingToTheBubblesOwnChatKeepsTheBubbleOpen() {
        var emptied = 0
        val navigator = BubbleNavigator().apply {
            currentChatId = "!chat:beeper.local"
            onStackEmpty = { emptied++ }
        }
        navigator.goToRoot(ConversationDestination("!chat:beeper.local"))
        assertEquals(listOf(ConversationDestination("!chat:beeper.local")), navigator.backStack.toList())
        assertEquals(0, emptied)
    }
}
