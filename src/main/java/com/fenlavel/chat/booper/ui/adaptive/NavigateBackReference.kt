/*
 * Binds every argument of navigateBack into a function object with no parameters, so back
 * navigation can be handed over as a plain callback and run later. Each invoke forwards the same
 * captured values to navigateBack by name.
 */
package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.material3.adaptive.ThreePaneScaffoldNavigator
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel

internal class NavigateBackReference(
        private val clearIntentData: () -> Unit,
        private val navigator: ThreePaneScaffoldNavigator,
        private val hubViewModel: HubViewModel,
        private val sharedViewModel: SharedViewModel,
        private val conversationSelection: ConversationSelection,
        private val selectConversation: (ConversationSelection?) -> Unit,
        private val onBackPressed: () -> Unit,
        private val backNavigationConversationSelection: MutableState<ConversationSelection>,
) : () -> Unit {
    /**
     * conversationSelection is fixed when this object is built. The back-navigation selection is
     * passed as its MutableState holder rather than its value.
     */
    override fun invoke() {
        navigateBack(
                clearIntentData = clearIntentData,
                navigator = navigator,
                hubViewModel = hubViewModel,
                sharedViewModel = sharedViewModel,
                conversationSelection = conversationSelection,
                selectConversation = selectConversation,
                onBackPressed = onBackPressed,
                backNavigationConversationSelection = backNavigationConversationSelection,
        )
    }
}
