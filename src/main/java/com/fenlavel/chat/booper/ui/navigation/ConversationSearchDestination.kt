/*
 * Hosts message search within one chat as its own navigation route. The route fetches the shared
 * view model from the ambient store owner and logs once per chat id that this route was reached
 * outside the adaptive layout. When the route leaves composition, it tells the shared view model
 * the chat closed. The destination carries the chat id as a string, and it is converted to an Int
 * when the search parameters are built.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.messagesearch.ConversationSearchScreen
import logging.Logger
import org.koin.androidx.compose.koinViewModel
import kotlinx.serialization.Serializable

@Composable
fun ConversationSearchRoute(route: ConversationSearchDestination) {
    val chatId = route.chatId
    val navState = LocalBeeperNavigation.current
    // checkNotNull throws IllegalStateException with this message when no owner is provided, so
    // the route needs a ViewModelStoreOwner above it.
    val sharedViewModel = koinViewModel<SharedViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
    )

    LaunchedEffect(chatId) {
        Logger.tag("Navigation")
        Logger.log(
            "Navigated to conversation search outside of adaptive layout," +
                " this is unexpected",
        )
    }

    // The effect is keyed on chatId, so a new chat id also disposes it and reports the earlier
    // chat as closed.
    DisposableEffect(chatId) {
        onDispose { sharedViewModel.onChatClosed() }
    }

    ConversationSearchScreen(
        navigate = { chat, _ ->
            if (chat != null) navState.navigateTo(chat, false)
        },
        navigateBack = { navState.pop() },
        parameters = SearchInChatViewModel.Parameters(
            chatId = chatId.toInt(),
            allowLocationSearch = route.allowLocationSearch,
        ),
    )
}

@Serializable
data class ConversationSearchDestination(
    val chatId: String,
    val allowLocationSearch: Boolean,
) : NavigationRoute {
    // Serialized, but not part of equals/hashCode/toString.
    override val graph: NavigationGraph = NavigationGraph.INBOX_CONVERSATION
}
