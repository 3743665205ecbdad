package com.fenlavel.chat.booper

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chat.hasLevelAtMost
import app.config.BuildFlags
import com.fenlavel.chat.booper.connect.WebViewActivity
import com.fenlavel.chat.booper.connect.WebViewAuthRequirementsInput
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.BeeperNavigation as BeeperAndroidApp
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.util.isNightMode
import com.fenlavel.chat.booper.util.isSystemInDarkTheme
import com.fenlavel.datetime.DateChangedBroadcastReceiver
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.AppTheme
import theme.ThemeSettings
import timber.log.Timber

/**
 * Hosts the whole Compose UI in one activity: onCreate wires navigation callbacks, view-model
 * flows and the theme, then sets content, while the lifecycle overrides pair up registrations and
 * the intent fields hand new intents to the view model.
 */
class MainActivity : ComponentActivity() {

    /**
     * Assigned in onCreate and passed to the connect view model, so it must not be read before
     * onCreate has run.
     */
    lateinit var cndLauncher: ActivityResultLauncher<WebViewAuthRequirementsInput>

    val sharedViewModel by viewModel<SharedViewModel>()
    private val notifier by inject<BooperNotifier>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val dateTimeReceiver by inject<DateChangedBroadcastReceiver>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val connectViewModel by viewModel<ConnectViewModel>()
    private val navigation by inject<BeeperNavigation>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Holds the Compose-installed new-intent consumer so a later composition can remove it before
     * adding its own.
     */
    var intentListener: Consumer<Intent>? = null

    // While true, new intents are queued until the listener is installed from Compose
    val intentProcessingEnabled: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Filled by onNewIntent only while intentProcessingEnabled is true, then drained in order and
     * cleared once the listener exists.
     */
    val pendingIntents = ArrayList<Intent>()

    object IntentHelper {
        fun createIntent(
            context: Context,
        ) = Intent(context, MainActivity::class.java)

        // Builds an ACTION_VIEW intent carrying the chat id under the "chat_id" extra, the same
        // key the new-intent listener logs when it receives one.
        fun createChatIntent(
            context: Context,
            chatId: String,
        ): Intent {
            return createIntent(context).apply {
                putExtra("chat_id", chatId)
                action = Intent.ACTION_VIEW
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag("LIFECYCLE").d("## MainActivity.onCreate() - instance $this")
        Timber.tag("ColdStartDBG").d("MainActivity.onCreate() - instance $this")
        // The splash screen library has to be installed before super.onCreate, so this call stays
        // ahead of it.
        val splash = installSplashScreen()
        super.onCreate(savedInstanceState)
        notifier.lastNotificationId = null

        // Initialize connect view model to register for the activity result
        Timber.tag("ConnectViewModel").i("Register activity for result")
        // Registering for a result is only allowed before the activity reaches STARTED, so it
        // happens here; each result goes straight back to the connect view model.
        cndLauncher = registerForActivityResult(WebViewActivity.GetAuthRequirements()) { result ->
            connectViewModel.onWebviewActivityResult(result)
        }
        connectViewModel.setWebviewActivityResultLauncher(cndLauncher)

        // Finishing with finishAndRemoveTask closes the activity and also drops its task from the
        // recents list.
        navigation.onStackEmpty = {
            finishAndRemoveTask()
        }

        navigation.onInboxEmpty = sharedViewModel::clearConversationViewModel

        // Collected in lifecycleScope, so unlike the theme flow below it keeps running while the
        // activity is stopped and ends only when the activity is destroyed.
        sharedViewModel.beeperSdk.sdkStateFlow().onEach { sdkState ->
            sharedViewModel.verifySignOutState(applicationContext, sdkState)
        }.launchIn(lifecycleScope)

        sharedViewModel.actionEvents.onEach { chatId ->
            navigation.isChatOpen(chatId = chatId)
        }.launchIn(lifecycleScope)

        val initialTheme = ThemeSettings(
            useDarkTheme = resources.configuration.isNightMode(),
        )

        // Compose state read by AppTheme in setContent, so every assignment from the theme flow
        // recomposes the themed content.
        var themeSettings by mutableStateOf(initialTheme)

        lifecycleScope.launch {
            // Runs while the activity is at least STARTED, is cancelled on stop and restarts on
            // the next start. Each combined emission updates themeSettings, but
            // distinctUntilChanged lets enableEdgeToEdge run only when the dark flag flips, for
            // example from false to true, not on every other settings change.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Update theme settings
                combine(
                    this@MainActivity.isSystemInDarkTheme(),
                    sharedViewModel.appUiStateFlow,
                ) { isSystemInDarkTheme, appUiState ->
                    appUiState.toThemeSettings(isSystemInDarkTheme)
                }
                    .onEach { settings -> themeSettings = settings }
                    .map { it.useDarkTheme }
                    .distinctUntilChanged()
                    .collect { useDarkTheme ->
                        Timber.tag("MainActivity").d("## MainActivity: Dark theme changed to $useDarkTheme")
                        // The status bar stays transparent in both modes, while the navigation bar
                        // gets a white scrim at alpha 230 of 255 in light mode and a dark grey one
                        // at alpha 128 in dark mode; the lambda picks the mode from the collected
                        // flag, not from the system.
                        enableEdgeToEdge(
                            statusBarStyle = SystemBarStyle.auto(
                                Color.TRANSPARENT,
                                Color.TRANSPARENT,
                            ) { useDarkTheme },
                            navigationBarStyle = SystemBarStyle.auto(
                                Color.argb(230, 255, 255, 255),
                                Color.argb(128, 27, 27, 27),
                            ) { useDarkTheme },
                        )
                    }
            }
        }

        // The splash stays up for as long as this condition returns true.
        splash.setKeepOnScreenCondition { sharedViewModel.keepSplashScreen.value }

        // Handed the saved state too, so the view model can tell a fresh launch from a recreation.
        sharedViewModel.processLaunchIntentIfNeeded(intent, savedInstanceState)

        Timber.tag("LIFECYCLE").d("MainActivity setContent() - Compose start (out)")
        setContent {
            AppTheme(
                settings = themeSettings,
            ) {
                MainContent(savedInstanceState)
            }
        }
    }

    /** The app's content under its theme (MainContentLambda runs it for the lowered setContent). */
    @Composable
    internal fun MainContent(savedInstanceState: Bundle?) {
                // Keyed on Unit, so it runs once each time this composable enters composition,
                // using the intent that launched the activity.
                LaunchedEffect(Unit) {
                    Timber.tag("LIFECYCLE").d("## MainActivity: Initializing navigation")
                    sharedViewModel.initializeNavigation(
                        intent = intent,
                        savedInstanceState = savedInstanceState,
                    )
                }
                LaunchedEffect(Unit) {
                    Timber.tag("LIFECYCLE").d("## MainActivity: Initializing onNewIntent listener")
                    // Removes any consumer from an earlier composition so intents are not handled
                    // twice.
                    intentListener?.let { removeOnNewIntentListener(it) }
                    intentListener = null
                    val intentConsumer = Consumer<Intent> { newIntent ->
                        Timber.tag("LIFECYCLE").d(
                            "## MainActivity: onNewIntent(%s), chatId: %s",
                            newIntent,
                            newIntent.extras?.get("chat_id"),
                        )
                        sharedViewModel.handleIntent(newIntent, null)
                    }
                    // Once added, this consumer is notified from super.onNewIntent by
                    // ComponentActivity, so later intents skip the queue.
                    addOnNewIntentListener(intentConsumer)
                    intentListener = intentConsumer
                    // Set before draining, so an intent arriving now is not queued into a list
                    // that is being cleared.
                    intentProcessingEnabled.value = false
                    // Replays queued intents in arrival order through the same consumer; with an
                    // empty queue nothing happens.
                    pendingIntents.forEach {
                        intentConsumer.accept(it)
                    }
                    pendingIntents.clear()
                    Timber.tag("MainActivity").d("Consumed, cleared and disabled intent queue")
                }
                // Drawn at once, while the two effects above run after composition.
                BeeperAndroidApp(
                    modifier = Modifier,
                    beeperNavigation = navigation,
                )
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag("LIFECYCLE").d("## MainActivity.onDestroy()")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag("LIFECYCLE").d("MainActivity: Received new intent")

        // Until the listener is installed, queue the intent for later processing
        if (intentProcessingEnabled.value) {
            Timber.tag("MainActivity").d("Received new intent early, adding to queue")
            // When queueing is disabled nothing is stored here, because the listener called from
            // super.onNewIntent already handled the intent.
            pendingIntents.add(intent)
        }
    }

    override fun onPause() {
        sharedViewModel.onPause()
        // Queueing is switched back on only when no listener is set, so intents delivered while
        // paused are kept for the next drain.
        if (intentListener == null) {
            Timber.tag("MainActivity").d("Re-enabling intent queue, listener is not set")
            intentProcessingEnabled.value = true
        }
        super.onPause()
        Timber.tag("LIFECYCLE").d("## MainActivity.onPause()")
    }

    override fun onResume() {
        Timber.tag("LIFECYCLE").d("## MainActivity.onResume()")
        super.onResume()
        sharedViewModel.onResume()
        connectViewModel.onResume(this)
    }

    override fun onStart() {
        Timber.tag("LIFECYCLE").d("## MainActivity.onStart()")
        super.onStart()

        // Update-manager registration depends on the build's release channel being at most
        // NIGHTLY, and onStop applies the same check so register and unregister stay paired.
        if (BuildFlags.releaseChannel.hasLevelAtMost(
                UserReleaseChannel.NIGHTLY,
            )
        ) {
            sharedViewModel.appUpdatesManager.register(this)
        } else {
            Timber.tag("MainActivity").d("Not registering Google Play Update Manager for a user > NIGHTLY")
        }
        // Registered on start and unregistered in onStop, with a change check run right after each
        // registration.
        dateTimeReceiver.register(this)
        dateTimeReceiver.checkAndPublishChanges()
    }

    override fun onStop() {
        super.onStop()
        if (BuildFlags.releaseChannel.hasLevelAtMost(
                UserReleaseChannel.NIGHTLY,
            )
        ) {
            // Guarded by the same release-channel check as onStart, so it only unregisters what
            // was registered.
            sharedViewModel.appUpdatesManager.unregister()
        }

        dateTimeReceiver.unregister(this)
        Timber.tag("LIFECYCLE").d("## MainActivity.onStop()")
    }
}
