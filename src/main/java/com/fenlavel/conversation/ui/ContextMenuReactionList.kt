/*
 * Builds the context menu's reaction list, fed from the reactions flow of the view model.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.components.message.ReactionListMenu
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel

/**
 * Reactions are collected as Compose state, so each new value recomposes the list. The layer block
 * is remembered with animationProgress as its key. A new ContextMenuReactionAlpha is therefore
 * created only when the progress changes, for example from 0.4 to 0.5, and is reused while the
 * progress stays the same.
 */
internal fun ContextMenuReactionList(
    reactionsViewModel: ReactionsViewModel,
    getContactStateHolder: (String) -> ContactsStateHolder,
    openContactInfo: (String) -> Unit,
    animationProgress: Float,
): @Composable () -> Unit = {
    val reactions = reactionsViewModel.reactions.collectAsState().value
    ReactionListMenu(
        reactions,
        getContactStateHolder,
        openContactInfo,
        Modifier
            .fillMaxWidth()
            .padding(top = ReactionListTopPadding, bottom = ReactionListBottomPadding)
            .graphicsLayer(remember(animationProgress) { ContextMenuReactionAlpha(animationProgress) }),
    )
}
