package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationRoute
import androidx.compose.runtime.lowered.runComposable

// NavigationBuilderLambda's index 0, kept out of the build (excluded.txt) with the conversation
// route it draws: the route's screen (ConversationScreenKt.kt) does not compile yet (its inner
// screen calls composables and view-model members that no file holds); NavigationBuilderLambda
// throws for index 0 until it does.
class NavigationBuilderLambdaUnbuilt(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        p1 as cs.a_2
        when (index) {
            0 -> {
                val route = p2 as ConversationDestination
                val composer = p3 as Composer
                val changed = p4 as Int
                // Shifting right by 3 and masking with 0x0e moves the second argument's bits to
                // the first slot, so 0x70 becomes 0x0e.
                runComposable(composer, (changed shr 3) and 0xe) { ConversationRoute(route) }
            }
        }
    }
}
