/*
 * Manages the conversation search view model, drags of the pane divider, lightbox state and back
 * navigation for the adaptive layout. The search helper puts a new view model into shared state
 * after clearing, closing or keeping the old one. The drag helpers set a flag and, when the drag
 * ends, send the orientation and pane value to a callback.
 */
package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.material3.adaptive.ThreePaneScaffoldNavigator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.P0_2
import androidx.compose.runtime.U_2
import com.fenlavel.chat.booper.core.AppDispatchers
import com.fenlavel.chat.booper.inbox.viewmodel.HubViewModel
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.components.fsv.LightboxMessage
import ic.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every branch ends with ref holding newVm; they differ only in what happens to the view model
 * being replaced.
 */
private fun clearOrReuseConvoSearchVm(
    previousVm: SearchInChatViewModel?,
    selection: ConversationSelection,
    ref: MutableState<SearchInChatViewModel?>,
    newVm: SearchInChatViewModel,
) {
    when {
        // Clear & re-use the current VM unless navigating back
        previousVm != null && !selection.isBack -> {
            a_2.a.m("AdaptiveLayout")
            a_2.a.f("Clearing re-used convo search VM")
            previousVm.clear()
        }
        // No VM to re-use: close the previous one
        previousVm == null -> {
            a_2.a.m("AdaptiveLayout")
            a_2.a.f("Created new convo search VM, back=${selection.isBack}")
            ref.value?.close()
        }
        else -> {
            a_2.a.m("AdaptiveLayout")
            a_2.a.f("Re-used old convo search VM")
        }
    }
    ref.value = newVm
}

private fun onDragStart(isDragging: MutableState<Boolean>) {
    isDragging.value = true
}

private fun notifyDividerPosition(cb: (isPortrait: Boolean, percent: Float) -> Unit, isPortrait: P0_2<Boolean>, paneWidth: U_2) {
    cb(isPortrait.value, paneWidth.d())
}

/**
 * isDragging becomes false at once, but cb runs later on AppDispatchers.io inside scope and never
 * runs if scope is cancelled first.
 */
private fun onDragEnd(scope: CoroutineScope, isDragging: MutableState<Boolean>, cb: (isPortrait: Boolean, percent: Float) -> Unit, isPortrait: P0_2<Boolean>, paneWidth: U_2) {
    isDragging.value = false
    scope.launch(AppDispatchers.io) {
        notifyDividerPosition(cb, isPortrait, paneWidth)
    }
}

private fun logLightboxEnabled(id: String, enabled: Boolean) {
    a_2.a.m("LightboxLauncher")
    a_2.a.j("LightboxLauncher $id enabled: $enabled")
}

/**
 * Setting state to null removes the pending LightboxMessage for anything that reads it.
 */
private fun clearStaleLightbox(debugId: String, state: MutableState<LightboxMessage?>) {
    a_2.a.m("LightboxLauncher")
    a_2.a.j("LightboxLauncher $debugId doesn't receive an appropriate CVVM, clearing lightbox")
    state.value = null
}

/**
 * Arguments are captured now, but navigateBack runs only when the returned lambda is invoked,
 * using this conversationSelection.
 */
private fun backNavigationAction(clearIntentData: () -> Unit, navigator: ThreePaneScaffoldNavigator, hubViewModel: HubViewModel, sharedViewModel: SharedViewModel, conversationSelection: ConversationSelection, selectConversation: (ConversationSelection) -> Unit, onBackPressed: () -> Unit, backNavigationConversationSelection: MutableState<ConversationSelection?>): () -> Unit = {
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
