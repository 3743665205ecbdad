/*
 * Renders the conversation screen for a navigation destination. Rendering waits until the user is
 * signed in, app initialization is complete, and a one-time effect has looked up preload metadata
 * for the chat. If metadata is found, the timeline branch gets a conversation view model, either
 * reused or newly created, provides it through a composition local and renders the route content.
 * If none is found, a spinner shows while a prefetch runs; the prefetch either supplies metadata
 * or pops back with a toast. Disposal effects close the chat in the shared view model and cancel
 * typing.
 */
package com.fenlavel.chat.booper.ui.navigation.conversation

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.InsetsSpacer
import com.fenlavel.chat.booper.ui.TransactingOverlay
import com.fenlavel.chat.booper.ui.adaptive.calculateAdaptiveLayout
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.conversation.ui.ConversationOpenParameters
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.components.message.LocalConversationViewModel
import com.fenlavel.datastore.readValue
import com.fenlavel.conversation.core.di.conversationModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.loadKoinModules
import java.util.UUID

@Composable
internal fun ConversationRoute(route: ConversationDestination) {
    val beeperNavigation = LocalBeeperNavigation.current
    val sharedViewModel: SharedViewModel = koinViewModel()
    val canNavigateBackGlobal = beeperNavigation.canPop()

    // Gate rendering: Don't initialize if user is not logged in or app initialization is not complete
    val isSignedIn by sharedViewModel.isSignedIn.collectAsState()
    // isSignedIn is collected as state, so when it becomes true this function recomposes and gets
    // past the gate. Until then, returning early emits nothing.
    if (!isSignedIn) {
        Logger2.tag("ConversationRoute").info("User is not logged in, skipping ConversationRoute. VM will navigate to Onboarding")
        return
    }

    // This gate works like the sign-in gate. It is checked only once sign-in passes, so both flows
    // must be true before anything below runs.
    val isAppInitialized by sharedViewModel.appInitCompleteFlow.collectAsState()
    if (!isAppInitialized) {
        Logger2.tag("ConversationRoute").info("App initialization is not complete, skipping ConversationRoute")
        return
    }

    // chatId is used without filtering as the match key for the metadata lookup, for the
    // remembered open parameters and for key() below.
    val chatId = route.chatId
    // An empty or literal "null" message id means there is no message to open at
    val messageId = route.messageId?.takeIf { it.isNotEmpty() && it != "null" }

    LaunchedEffect(Unit) {
        Logger2.tag("ConversationRoute").info("## Initializing Conversation: chatId=$chatId, messageId=$messageId")
    }

    // This runs on every recomposition that gets past the gates, not once per route.
    loadKoinModules(conversationModule)

    // The effect is keyed on chatId. When the chat id changes, or the route leaves composition,
    // onChatClosed runs on the shared view model before any new effect is created.
    DisposableEffect(chatId) { SharedViewModelDisposableEffect(sharedViewModel) }

    // canRender is false until the effect below finishes its first pass, so the first composition
    // that passes the gates returns at the canRender check.
    var canRender by remember { mutableStateOf(false) }
    val screenState = remember { mutableStateOf<TimelineState>(TimelineState.TimelinePending) }
    // Resolve cached preload metadata for this chat, then allow rendering
    LaunchedEffect(route) {
        // These flags are set before the lookup: the conversation is marked open and any pending
        // share data is cleared.
        sharedViewModel.isInConversation.value = true
        sharedViewModel.clearIncomingShareData()
        Logger2.tag("ConversationRoute").info("## Opening conversation for chatId: $chatId, messageId: $messageId")
        sharedViewModel.openConversationMutableState.value = true

        // The lookup order is the primary view model, then the secondary one, then the standalone
        // preload meta. A candidate counts only if its roomId or chatId equals chatId. For
        // example, if primary holds room A and secondary holds this chat, the secondary's
        // preloadMeta is used.
        val meta =
            sharedViewModel.primaryConversationViewModel.get()
                ?.takeIf { it.roomId == chatId }?.preloadMeta
                ?: sharedViewModel.secondaryConversationViewModel.get()
                    ?.takeIf { it.roomId == chatId }?.preloadMeta
                ?: sharedViewModel.chatPreloadMeta.get()?.takeIf { it.chatId == chatId }

        // If nothing matches, the state is pending and the branch below starts a prefetch. Because
        // this effect is keyed on route, a new route resets the state.
        screenState.value = if (meta != null) TimelineState.Timeline(meta) else TimelineState.TimelinePending

        canRender = true
    }

    if (!canRender) {
        Logger2.tag("ConversationRoute").info("Conversation not initialized yet, skipping render")
        return
    }

    // conversationParams starts as null. Here it is only passed to ConversationRouteContent.
    val conversationParams = remember { mutableStateOf<Any?>(null) }
    // This scope is tied to this composition. It launches the toast and, through
    // ConversationDisposableEffect, the typing cancel when the view model is disposed.
    val convoScope = rememberCoroutineScope()
    val context = LocalContext.current

    when (val screen = screenState.value) {
        TimelineState.TimelinePending -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                TransactingOverlay()
                InsetsSpacer()
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            val slowConvoOpen =
                readValue(
                    com.fenlavel.datastore.prefs.DebugPrefs.perfTestSlowConvoOpen,
                )
            // The effect is keyed on Unit, so the prefetch starts once while the pending branch
            // stays composed. slowConvoOpen is read during composition and used here to add a 2000
            // ms delay.
            LaunchedEffect(Unit) {
                withContext(CoroutineScopes.dispatcher) {
                    Logger2.tag("CVVMDBG").info("Rendering pending timeline screen while fetching CVVM dependencies")
                    if (slowConvoOpen) {
                        Logger2.tag("CVVMDBG").debug("Developer is testing slow convo open")
                        delay(2000L)
                    }
                    // A null meta means no room was resolved: a toast is posted on Main through
                    // convoScope and navigation is popped. A non-null meta is written as Timeline
                    // state, which recomposes into the branch below.
                    sharedViewModel.prefetchConversationViewModel(chatId, null, this) { meta ->
                        if (meta == null) {
                            Logger2.tag("CVVMDBG").info("Received empty roomIds for $chatId, navigating back")
                            convoScope.launch(Dispatchers.Main) {
                                Toast.makeText(context, context.getString(R.string.toast_room_not_found), Toast.LENGTH_LONG).show()
                            }
                            beeperNavigation.pop()
                        } else {
                            screenState.value = TimelineState.Timeline(meta)
                        }
                    }
                }
            }
        }

        is TimelineState.Timeline -> {
            // The parameters are rebuilt only when the chat id, the message id or the
            // hidden-events flag changes.
            val conversationOpenParameters = remember(chatId, messageId, route.showHiddenEvents) { ConversationOpenParameters(chatId, messageId, route.showHiddenEvents) }
            // A new UUID is drawn each time this branch enters composition. rememberSaveable
            // returns the saved id after restoration, so the two ids differ only in that case.
            val renderId = remember { UUID.randomUUID() }
            // Equals renderId unless the value was restored from saved state
            val persistedRenderId = rememberSaveable { renderId }
            LaunchedEffect(renderId) {
                Logger2.tag("CVVMDBG/CVVM_INIT").info("Initialize render ID $renderId ($persistedRenderId) for $conversationOpenParameters")
            }

            // When chatId changes, everything remembered inside this key is dropped. A new view
            // model is obtained, and the disposal effects run for the old one.
            key(chatId) {
                val conversationViewModel =
                    remember(renderId, persistedRenderId) {
                        // This is false only after restoration from saved state, and then a
                        // matching primary view model is reused without a reset.
                        val reusePrimaryIfMatch = renderId == persistedRenderId
                        val chatPreloadMeta: ChatPreloadMeta = screen.preloadMeta
                        val cvvmInitTime = System.currentTimeMillis()
                        // Reuse is tried first, and prefetched view models are accepted. reset is
                        // true on a normal composition and false after restoration.
                        val cachedConversationViewModel =
                            sharedViewModel.getReusedConversationViewModelAsPrimary(
                                conversationOpenParameters,
                                allowPrefetchedViewModel = true,
                                reset = reusePrimaryIfMatch,
                                shareData = null,
                            )
                        if (cachedConversationViewModel != null) {
                            val durationMs = System.currentTimeMillis() - cvvmInitTime
                            Logger2.tag("CVVM_INIT").info("CVVM retrieved in $durationMs ms")
                            return@remember cachedConversationViewModel
                        }
                        // Only on a cache miss are the dependencies initialized before a new
                        // primary view model is built. That new view model is then passed to
                        // updateRotation.
                        sharedViewModel.cvvmDependencies.initialize()
                        Logger2.tag("CVVM_INIT").info("Creating new CVVM with for $conversationOpenParameters with provided roomIds [${chatPreloadMeta.roomIds}]")
                        val primaryCvvm =
                            sharedViewModel.newPrimaryConversationViewModel(
                                conversationOpenParameters,
                                chatPreloadMeta,
                                null,
                            )
                        sharedViewModel.updateRotation(primaryCvvm)
                        val cvvmDuration = System.currentTimeMillis() - cvvmInitTime
                        Logger2.tag("CVVM_INIT").info("CVVM created in $cvvmDuration ms")
                        primaryCvvm
                    }
                // The effect is keyed on Unit but sits inside key(chatId), so it is disposed when
                // the chat changes or the screen leaves composition.
                DisposableEffect(Unit) { ConversationDisposableEffect(convoScope, conversationViewModel) }

                LaunchedEffect(chatId) {
                    val errTag = "CVVMDBG/$chatId"
                    // getAndSet(0) consumes the timestamp, so the navigation time is logged at
                    // most once per recorded navigation. A value of 0 means nothing was recorded.
                    // For example, with id 1000 and now 1350 the log shows 350 ms.
                    val navigationId = sharedViewModel.lastNavigationId.getAndSet(0)
                    if (navigationId != 0L) {
                        val now = System.currentTimeMillis()
                        val duration = now - navigationId
                        Logger2.tag("NavigationPerf").info("$errTag: Took $duration ms to navigate")
                    }
                }

                val windowAdaptiveInfo = currentWindowAdaptiveInfo()
                val enableTwoPaneLayout =
                    readValue(
                        com.fenlavel.datastore.prefs.AppPrefs.enableTwoPaneLayout,
                    )
                // Two-pane is used only when the computed layout allows more than one horizontal
                // partition. The result is recomputed when the window info, the preference or the
                // back-stack state changes.
                val isTwoPaneLayoutEnabled =
                    remember(windowAdaptiveInfo, enableTwoPaneLayout, canNavigateBackGlobal) {
                        val adaptiveLayout = calculateAdaptiveLayout(canNavigateBackGlobal, windowAdaptiveInfo, enableTwoPaneLayout)
                        adaptiveLayout.maxHorizontalPartitions > 1
                    }

                // Provide the conversation's view model to all content
                CompositionLocalProvider(LocalConversationViewModel provides conversationViewModel) {
                    // The lowered content (a composable lambda taking the composer and the change
                    // flags) runs in this composition.
                    ConversationRouteContent(
                        conversationParams,
                        sharedViewModel,
                        beeperNavigation,
                        conversationViewModel,
                        chatId,
                        isTwoPaneLayoutEnabled,
                        canNavigateBackGlobal,
                    ).invoke(currentComposer, 0)
                }
            }
        }
    }
}
