/*
 * Shows one conversation in a bubble window. onCreate takes the chat id from saved state or the
 * launching intent and sets up the injected BubbleNavigator with a single conversation destination
 * and its callbacks. It then draws BubbleContent under a theme state that a flow tied to the
 * lifecycle keeps up to date. onDestroy replaces the navigator callbacks with empty ones and
 * unmarks the chat with the notifier. onSaveInstanceState writes the id under the same key that
 * onCreate reads first.
 */
package com.fenlavel.chat.booper

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.BubbleNavigator
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.util.isNightMode
import com.fenlavel.chat.booper.util.isSystemInDarkTheme
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.ThemeSettings

/**
 * Activity for bubble display mode.
 *
 */
class BubbleActivity : ComponentActivity() {

    /**
     * Set in onCreate only after an id is found; it stays unset when onCreate finishes early.
     */
    lateinit var chatId: String

    companion object {
        private const val TAG = "BubbleActivity"
    }

    private val sharedViewModel: SharedViewModel by viewModel()

    private val navigation: BeeperNavigation by inject()

    val navigationState: BubbleNavigator by inject()

    private val notifier: BooperNotifier by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.tag("LIFECYCLE").info("## BubbleActivity.onCreate() - instance $this")

        // Saved state takes priority over the intent extra: with restored "a" and incoming "b",
        // resolved is "a".
        val restored = savedInstanceState?.getString("chat_id")
        val incoming = intent?.getStringExtra("chat_id")
        val resolved = restored ?: incoming

        // If neither source has an id, the activity finishes before any notifier or navigator
        // setup, which is why onDestroy checks whether chatId is initialized.
        if (resolved == null) {
            Logger.warn("$this missing chat_id")
            finish()
            return
        }
        chatId = resolved
        // Paired with unmarkBubbled in onDestroy, so the notifier treats this chat as bubbled only
        // while the activity exists.
        notifier.markBubbled(chatId)

        // Initialize Navigator for bubble mode
        navigationState.apply {
            bubbleEnabled = true
            onBackPressed = { finish() }
            onStackEmpty = sharedViewModel::clearConversationViewModel
            currentChatId = chatId
            // Clearing before adding leaves the stack with exactly one conversation destination,
            // whatever it held before.
            backStack.clear()
            backStack.add(ConversationDestination(chatId))
            // A handoff opens the target in the full app through BeeperNavigation, with this
            // activity as the launching context.
            onHandoff = { target ->
                navigation.launchAppToActivity(this@BubbleActivity, target)
            }
        }

        sharedViewModel.markNavigationReady()

        sharedViewModel.onAppInitComplete()

        // Each action event goes to the navigator's isChatOpen; collection runs in lifecycleScope,
        // so it stops when the activity is destroyed.
        sharedViewModel.actionEvents.onEach {
            navigationState.isChatOpen(it)
        }.launchIn(lifecycleScope)

        // Seeded from the current night-mode configuration, so the first composition has settings
        // before the combined flow emits.
        val themeSettingsState = mutableStateOf(
            ThemeSettings(useDarkTheme = resources.configuration.isNightMode())
        )
        lifecycleScope.launch {
            // The combine is cancelled when the activity stops and starts again from scratch on
            // each return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    isSystemInDarkTheme(),
                    sharedViewModel.appUiStateFlow
                ) { darkTheme, beeperUiState ->
                    ThemeSettings(
                        useDarkTheme = beeperUiState.resolveDarkTheme(darkTheme),
                        useBeeperTheme = beeperUiState.usesBeeperTheme(),
                        useDynamicColor = beeperUiState.usesDynamicColor(),
                        useCustomColor = beeperUiState.usesCustomColor(),
                        customColor = beeperUiState.getCustomColor(),
                        expressive = beeperUiState.isExpressive(),
                        highContrast = beeperUiState.isHighContrast(),
                        pureBlack = beeperUiState.isPureBlack(),
                    )
                }.onEach { settings ->
                    themeSettingsState.value = settings
                }.map { it.useDarkTheme }
                    .distinctUntilChanged()
                    .collect { useDark ->
                        Logger.tag(TAG).info("## $TAG: Dark theme changed to $useDark")
                        // Every combined emission updates themeSettingsState. Because of
                        // distinctUntilChanged, edge-to-edge is reapplied only when the dark flag
                        // flips. Both bar styles ignore the detector argument and use useDark
                        // directly.
                        enableEdgeToEdge(
                            statusBarStyle = SystemBarStyle.auto(
                                lightScrim = Color.TRANSPARENT,
                                darkScrim = Color.TRANSPARENT,
                            ) { _ -> useDark },
                            navigationBarStyle = SystemBarStyle.auto(
                                lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff),
                                darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b),
                            ) { _ -> useDark }
                        )
                    }
            }
        }

        setContent {
            // Provides the mutable state object itself, so composables reading it pick up each
            // later settings update.
            CompositionLocalProvider(LocalThemeState provides themeSettingsState) {
                BooperTheme {
                    BubbleContent(
                        navigator = navigationState,
                        sharedViewModel = sharedViewModel
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.tag("LIFECYCLE").info("## BubbleActivity.onDestroy()")

        // Swapping in empty lambdas removes the navigator's references to this activity's finish
        // and launch calls once it is destroyed.
        navigationState.apply {
            onBackPressed = {}
            onStackEmpty = {}
            onHandoff = {}
        }

        // onCreate finishes early without a chat id, leaving it unset
        if (::chatId.isInitialized) {
            notifier.unmarkBubbled(chatId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key onCreate checks before the intent extra, so a recreated bubble
        // reopens the same chat.
        outState.putString("chat_id", chatId)
    }
}
