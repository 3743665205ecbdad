/*
 * Builds the conversation screen for one navigation back-stack entry and passes it to the adaptive
 * inbox/conversation layout. It first loads the conversation Koin module and gets an inbox view
 * model built with InboxMode.Conversation. It then reads the chat id, an optional highlight list
 * and an optional message id from the entry's arguments, falling back to the constructor's
 * conversationTarget for the chat id. The callbacks it hands to the layout send navigation to the
 * NavHostController and chat opening, closing and selection changes to the shared view model.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenlavel.chat.booper.core.intent.IntentData
import com.fenlavel.chat.booper.core.nav.Route
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.adaptive.AdaptiveInboxConversationLayout
import com.fenlavel.conversation.core.di.conversationModule
import com.fenlavel.database.persistent.serialization.bson
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.a8_2
import kotlinx.serialization.decodeFromString
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.loadKoinModules

class ConversationRouteContent(
    private val sharedViewModel: SharedViewModel,
    private val conversationTarget: String?,
    private val lifecycleOwner: LifecycleOwner,
    private val navController: NavHostController,
    private val isDirectShare: Boolean,
    private val intentData: IntentData?,
    private val context: Context,
    private val bubbled: Boolean
) {

    @Composable
    fun invoke(composable: AnimatedContentScope, entry: NavBackStackEntry) {
        // This runs on each recomposition of invoke, and it must come before the view model below
        // is resolved from Koin.
        loadKoinModules(conversationModule)
        // Remembering this per sharedViewModel keeps the parameter lambda's identity across
        // recompositions; the callback inside it sets inboxOpened on the shared view model.
        val inboxParameters = remember(sharedViewModel) {
            { a8_2.u(InboxMode.Conversation, { sharedViewModel.inboxOpened = true }) }
        }
        val inboxViewModel = koinViewModel<InboxViewModel>(parameters = inboxParameters)
        // This is called on every recomposition, not just the first one.
        inboxViewModel.onConversationOpened()
        // The route argument takes precedence over conversationTarget; if both are null, the !!
        // throws a NullPointerException.
        val targetChatId = (entry.arguments?.getString("chatId") ?: conversationTarget)!!
        nb.a_2.a.a("Conversation route's chatId: $targetChatId conversationTarget: $conversationTarget")
        // The highlight arrives as a BSON-encoded list of strings; when the argument is absent,
        // highlight stays null and setHighlight is skipped.
        val highlight = entry.arguments?.getString("highlight")
            ?.let { bson.decodeFromString<List<String>>(it) }
            ?.let { pa.a_2.d(it) }
        if (highlight != null) {
            inboxViewModel.setHighlight(highlight)
        }
        var messageId = entry.arguments?.getString("messageId")
        // Empty or literal "null" values mean no message to jump to
        if (messageId == null || messageId.length == 0 || messageId == "null") {
            messageId = null
        }
        // Each callback is remembered with the values it captures as keys, so it is rebuilt only
        // when one of those values changes.
        val onNavigate = remember<(Route) -> Unit>(navController) {
            { route -> navController.navigateToRoute(route) }
        }
        val onOpenChat = remember<(String, String?) -> Unit>(
            isDirectShare,
            targetChatId,
            intentData,
            sharedViewModel,
            context
        ) {
            { chatId, eventId ->
                // Shared media is only attached when the direct-share target chat itself is opened
                val media = if (isDirectShare && chatId == targetChatId) intentData?.media else null
                // For example, with isDirectShare true and targetChatId "a", opening "a" attaches
                // intentData's media, while opening "b" attaches none. The application context is
                // passed instead of the captured context.
                sharedViewModel.openChat(Pair(chatId, eventId), media, context.applicationContext)
            }
        }
        val onCloseConversation = remember<() -> Unit>(sharedViewModel) {
            { sharedViewModel.onConversationClosed() }
        }
        // A null index clears the selection; any other value selects that index.
        val onSelectedIndexChange = remember<(Int?) -> Unit>(sharedViewModel) {
            { index ->
                if (index == null) {
                    sharedViewModel.clearSelectedIndex()
                } else {
                    sharedViewModel.selectIndex(index)
                }
            }
        }
        val onBack = remember<() -> Unit>(navController) {
            { navigateBack(navController) }
        }
        // Nothing happens when intentData or its onConsumed callback is null.
        val onIntentConsumed = remember<() -> Unit>(intentData) {
            { intentData?.onConsumed?.invoke() }
        }
        AdaptiveInboxConversationLayout(
            this.lifecycleOwner,
            onNavigate,
            this.sharedViewModel,
            inboxViewModel,
            onOpenChat,
            onCloseConversation,
            onSelectedIndexChange,
            onBack,
            onIntentConsumed,
            this.bubbled,
            targetChatId,
            messageId
        )
    }
}
