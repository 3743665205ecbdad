/*
 * Brings up the app process: it starts Koin if App Startup has not, and stops early in any process
 * other than the main one. In the main process it blocks briefly to load the datastore cache and
 * swap a crash sentinel, then resolves services from Koin and starts most slow work as separate
 * GlobalScope coroutines that run in no fixed order. It schedules WorkManager jobs, registers
 * broadcast receivers, and adds process-lifecycle observers that start subscriptions and lock and
 * expiry handling in the foreground and stop them in the background. onTerminate undoes the
 * receivers, the listener and Koin.
 */
package com.fenlavel.chat.booper

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import androidx.compose.runtime.Composer
import androidx.compose.runtime.tooling.ComposeStackTraceMode
import androidx.core.content.ContextCompat
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.aghajari.rlottie.AXrLottie
import com.fenlavel.billing.PlaySubscriptionManager
import com.fenlavel.bridge.BridgeStateWatcher
import com.fenlavel.chat.booper.analytics.ErrorReporting
import com.fenlavel.chat.booper.analytics.RudderstackAnalytics
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.conversation.MessageExpiryProcessor
import com.fenlavel.chat.booper.conversation.SendMessageProcessor
import com.fenlavel.chat.booper.core.CrashRecovery
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.work.AutoArchiveWork
import com.fenlavel.chat.booper.core.work.CacheCleanupWork
import com.fenlavel.analytics.DailyStatsWorker
import com.fenlavel.chat.booper.core.work.ReminderWork
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.core.work.WorkStatusLogger
import com.fenlavel.chat.booper.core.work.WorkerlessManager
import com.fenlavel.chat.booper.inbox.InboxActionProcessor
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings
import com.fenlavel.chat.booper.lock.LockStateHolder
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.push.NotificationChannelSetup
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.sdk.lag.LagSyncItemManager
import com.fenlavel.chat.booper.verification.BridgeVerificationNotifier
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer as URLTextAdapter
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getPrefValue
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.icon.AppIconManager
import com.fenlavel.network.NetworkStateListener
import com.fenlavel.network.NetworkStateReceiver
import com.fenlavel.perf.PowerConnectionReceiver
import com.fenlavel.sounds.Noises
import com.fenlavel.theme.NetworkFontRequester
import com.fenlavel.util.AppUtils
import com.fenlavel.util.BeeperUpgradeHandler
import com.fenlavel.util.ChatPreviewForceRefreshProcessor
import io.sentry.android.core.performance.AppStartMetrics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Every get<T>() here resolves from the global Koin container, so none of them may run before the
 * Koin check at the top of onCreate.
 */
class BooperApplication : Application() {
    override fun onCreate() {
        // Recorded before super.onCreate, and paired with onApplicationPostCreate on both ways out
        // of onCreate: the early return for other processes and the normal end.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()

        // Koin starts from its App Startup initializer; where it has not started before this point
        // (a host that creates content providers later, or a new Application in the same process),
        // it starts here, once.
        if (GlobalContext.getOrNull() == null) KoinInitializer().create(this)

        // Only run the app initialization in the main process
        val currentProcessName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Application.getProcessName exists only from API 28, hence the version split.
                Application.getProcessName()
            } else {
                // Below API 28 the process is found by matching this pid in runningAppProcesses; a
                // null list, no match or any thrown exception all give null.
                runCatching {
                    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val pid = Process.myPid()
                    activityManager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
                }.getOrNull()
            }
        // A null name also fails this test, so a failed lookup skips all setup. A secondary
        // process declared as "<package>:sync" likewise returns here with only Koin started.
        if (currentProcessName != packageName) {
            AppStartMetrics.onApplicationPostCreate(this)
            return
        }

        val logger = qs.a_2.a

        logger.m("ColdStartDBG")
        logger.a("App creation start")

        logger.m("LIFECYCLE")
        logger.a("## BooperApplication.onCreate()")

        AXrLottie.init(this)

        RudderstackAnalytics.init(this)

        // Started before the services below are resolved; onTerminate calls the matching
        // stopListening.
        get<NetworkStateListener>().startListening()

        logger.m("ColdStartDBG")
        logger.a("Checking for active user session.")

        // The instance is discarded; resolving it only makes Koin create it at this point in
        // startup. The same pattern is used for BridgeStateWatcher, InboxActionProcessor,
        // BooperContactRepository and URLTextAdapter.
        get<UserManager>()

        // runBlocking holds the main thread until the cache is loaded, sounds are prepared and the
        // sentinel is swapped, so the sentinel value is known before onCreate goes on.
        val unexpectedAppExit = runBlocking {
            logger.m("ColdStartDBG")
            logger.a("Getting datastore")
            val dataStore = get<BooperDataStore>()
            // getPref answers from the cache, so it is loaded before the reads below.
            dataStore.initCache()

            logger.m("ColdStartDBG")
            logger.a("configuring noises")
            val playSounds = getPrefValue(AppPrefs.muteSounds, dataStore, PreferenceScope.Default)
            Noises.prepare(dataStore.context, playSounds)

            // Read the previous value, then mark this run as started
            val unexpectedAppExit = dataStore.get(InternalPrefs.appRunningSentinel, PreferenceScope.Default)
            // Writing before reading would make the read always return true and flag every start
            // as a crash.
            dataStore.set(InternalPrefs.appRunningSentinel, true, PreferenceScope.Default)
            unexpectedAppExit
        }
        // True means the flag was still set from a run that had already started. Recovery runs in
        // the background, so the steps below are not held up and may overlap with it.
        if (unexpectedAppExit) {
            logger.m("CrashRecovery")
            logger.k("Previous run exited unexpectedly, running crash recovery")
            GlobalScope.launch {
                get<CrashRecovery>().run()
            }
        }

        logger.m("ColdStartDBG")
        logger.a("Refreshing whoami")
        // The plan fetch waits for the whoami refresh in the same coroutine; an exception from
        // refresh leaves the subscription cache unsynced for this start.
        GlobalScope.launch {
            get<WhoAmIProvider>().refresh()
            logger.m("ColdStartDBG")
            logger.a("Refreshing subscription plans")
            val plans = get<ApiServerClient>().getPlans()
            syncSubscriptionCache(this@BooperApplication, plans)
            Unit
        }

        // Kick off the font request on startup
        GlobalScope.launch {
            logger.m("ColdStartDBG")
            logger.a("Initiating font request")
            // The launching coroutine's scope is passed in, so the font request runs inside this
            // launch.
            NetworkFontRequester().run {
                prepare(this@BooperApplication, this@launch)
            }
        }

        logger.m("ColdStartDBG")
        logger.a("Doing Error reporting and notification utils init")
        // Error reporting is set up before the notification and messaging services below are
        // created.
        get<ErrorReporting>().init()
        with(get<NotificationChannelSetup>()) {
            // Channels with these retired ids are deleted before the current set is created and
            // the message channels are migrated.
            channels.deleteChannel("NOISY_NOTIFICATION_CHANNEL_ID")
            channels.deleteChannel("MESSAGES")
            channels.deleteChannel("MESSAGES_2")

            createNotificationChannels()
            migrateMessageChannels()
        }

        logger.m("ColdStartDBG")
        logger.a("Launch BridgeVerificationNotifier")
        get<BridgeVerificationNotifier>().subscribe()

        logger.m("ColdStartDBG")
        logger.a("Launch BridgeStateWatcher")
        get<BridgeStateWatcher>()

        logger.m("ColdStartDBG")
        logger.a("Starting send message processor")
        get<SendMessageProcessor>().subscribe()

        logger.m("ColdStartDBG")
        logger.a("Init EmojiCompat")
        // The emoji font comes from the bundled config, so no font download is needed.
        EmojiCompat.init(BundledEmojiCompatConfig(this))

        logger.m("ColdStartDBG")
        logger.a("Launch Init RoomCache")
        GlobalScope.launch {
            val cache: RoomCache = get<RoomCache>()
            cache.initialize()
        }

        GlobalScope.launch {
            logger.m("ColdStartDBG")
            logger.a("async init InboxActionProcessor")
            get<InboxActionProcessor>()

            logger.m("ColdStartDBG")
            logger.a("async init ContactRepo")
            get<BooperContactRepository>()
        }

        logger.m("ColdStartDBG")
        logger.a("Launch Clean up old avatar cache")
        // Both cache directories are deleted off the main thread. The recursive delete removes the
        // directory itself along with its contents.
        GlobalScope.launch {
            File(filesDir, "cachedAvatars").deleteRecursively()

            // Periodic cache cleanup while the device is idle
            WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
                "clean_cache",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<CacheCleanupWork>(24, TimeUnit.HOURS, 1, TimeUnit.HOURS)
                    .setConstraints(Constraints.Builder().setRequiresDeviceIdle(true).build())
                    .build(),
            )
            // Clear the attachment cache directory
            AppUtils.getAttachmentCacheDir(applicationContext)
                .deleteRecursively()
        }

        logger.m("ColdStartDBG")
        logger.a("Enqueue daily stats upload")
        // The policy from WorkRequests decides what happens to an already scheduled "DailyStats"
        // request each time the app starts.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
            "DailyStats",
            WorkRequests.Policies.ENQUEUE_INTERVAL_UPDATE_POLICY,
            PeriodicWorkRequestBuilder<DailyStatsWorker>(24, TimeUnit.HOURS).build(),
        )

        logger.m("ColdStartDBG")
        logger.a("Subscribe to notifier")
        val notifier = get<BooperNotifier>()
        val beeperSdk = get<BeeperSdk>()

        // Only Exception is caught, so a flag refresh failure still lets the app icon check below
        // run in this coroutine.
        GlobalScope.launch {
            try {
                val flags = get<FeatureFlagsRepository>()
                flags.refreshFeatureFlags(null)
            } catch (e: Exception) {
                logger.m("ColdStartDBG")
                logger.e(e, "Couldn't initialize feature flags - format error or they don't exist for this user yet")
            }

            logger.m("ColdStartDBG")
            logger.a("Preparing app icon manager")
            get<AppIconManager>().run {
                verify(forceDisable = false)
            }
        }

        // Resolved once on the main thread, so both lifecycle observers keep these same instances
        // for the life of the process.
        val dataStore = get<BooperDataStore>()
        val workRunner = get<WorkerlessManager>()
        val billingManager = get<PlaySubscriptionManager>()
        val expiryProcessor = get<MessageExpiryProcessor>()
        val lockStateHolder = get<LockStateHolder>()

        // ProcessLifecycleOwner reports the whole process: onStart when the first activity starts,
        // and onStop after the last one stops. At this point the lifecycle is only CREATED, so the
        // first onStart arrives later.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    notifier.prepareNotifications()
                    beeperSdk.subscribe()

                    // fetch purchase history
                    billingManager.refreshPurchases()

                    // start processing message expiry
                    expiryProcessor.onResume()

                    // Lock expiry work starts on each return to the foreground and is stopped in
                    // onStop.
                    workRunner.startLockExpiry(dataStore)

                    // prepare lock state
                    lockStateHolder.start(this@BooperApplication)
                }

                override fun onStop(owner: LifecycleOwner) {
                    notifier.unsubscribe()
                    beeperSdk.shutdownSubscriptions()

                    workRunner.stopLockExpiry(this@BooperApplication)

                    // getAndSet(null) takes the job out of the slot atomically, so it is cancelled
                    // once and the slot reads null afterwards.
                    expiryProcessor.currentJob.getAndSet(null)?.cancel()
                    lockStateHolder.shutdown()
                }
            },
        )

        // Resume and pause: the SDK, the notifier's visibility, billing and the keep-alive work.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AppLifecycleObserver(notifier, this, beeperSdk, billingManager, expiryProcessor, lockStateHolder, workRunner, dataStore),
        )

        // Started after both lifecycle observers are registered.
        get<WorkStatusLogger>().start(this@BooperApplication)

        logger.m("ColdStartDBG")
        logger.a("Launch ChatPreviewForceRefreshProcessor.verify()")
        GlobalScope.launch {
            val processor = get<ChatPreviewForceRefreshProcessor>()
            processor.verify()
        }

        GlobalScope.launch {
            val lagManager = get<LagSyncItemManager>()
            lagManager.start()
        }

        // Work under this unique name and tag is cancelled on every start; if none is queued, the
        // cancel does nothing.
        GlobalScope.launch {
            with(WorkManager.getInstance(this@BooperApplication)) {
                cancelUniqueWork("MessageIndexUpdater")
                cancelAllWorkByTag("ChatNetworkSetupWorker")
            }
        }

        GlobalScope.launch {
            WorkRequests.ProcessScheduledMessage.enqueueAll(
                applicationContext,
                getKoin(),
            )

            // KEEP leaves a pending reminder check in place, so repeated starts do not queue
            // duplicates.
            WorkManager
                .getInstance(this@BooperApplication)
                .enqueueUniqueWork(
                    "check_missed_reminders",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<ReminderWork>().build(),
                )

            val shouldUseAutoArchives = shouldScheduleAutoArchives()
            if (shouldUseAutoArchives) {
                // scheduleCheck is a Context extension declared inside AutoArchiveWork, so with
                // brings it into scope for this receiver.
                with(AutoArchiveWork) { this@BooperApplication.scheduleCheck() }
            }
        }

        GlobalScope.launch {
            get<BooperDataStore>().prepareOnStartup()
        }

        // This runs only below API 31 (Android 12), after the general startup preparation has been
        // launched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            GlobalScope.launch {
                get<BooperDataStore>().prepareForPreAndroid12()
            }
        }

        logger.m("ColdStartDBG")
        logger.a("Create slow convo koin dependencies async")
        // The elapsed time covers both resolutions, including time spent on a failure that is
        // swallowed.
        GlobalScope.launch {
            val startTime = System.currentTimeMillis()
            get<URLTextAdapter>()
            try {
                lm.d_2.a(get<lm.g_2>())
            } catch (e: Throwable) {
                // Failures here are ignored
            }
            logger.m("ColdStartDBG")
            logger.a("Initializing slow convo koin dependencies async took ${System.currentTimeMillis() - startTime}")
        }

        val dataSavingModeConnectivityListener: DataSavingModeConnectivityListener =
            get<DataSavingModeConnectivityListener>()
        // Registered with the application context so it is not tied to any activity; onTerminate
        // unregisters it.
        dataSavingModeConnectivityListener.register(applicationContext)

        with(get<NetworkStateReceiver>()) {
            // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver, while system
            // broadcasts such as this one are still delivered.
            ContextCompat.registerReceiver(
                applicationContext,
                this,
                IntentFilter().apply {
                    addAction(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED)
                },
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
            // The broadcast only reports later changes, so the current restriction is read once to
            // seed the state.
            _restrictedState.value = tool.isBackgroundRestricted()
        }

        with(get<PowerConnectionReceiver>()) {
            ContextCompat.registerReceiver(
                applicationContext,
                this,
                IntentFilter().apply {
                    // Both plugging in and unplugging are delivered to the same receiver.
                    addAction(Intent.ACTION_POWER_CONNECTED)
                    addAction(Intent.ACTION_POWER_DISCONNECTED)
                },
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }

        logger.m("ColdStartDBG")
        logger.a("Running BeeperUpgradeHandler.upgrade()")
        GlobalScope.launch {
            val handler = get<BeeperUpgradeHandler>()
            handler.upgrade()
        }

        GlobalScope.launch {
            // The SDK connection is started in the background near the end of onCreate, after the
            // send processor and notifier have been set up.
            beeperSdk.connect(this@BooperApplication)
        }

        // Compose crash traces will include composition group keys.
        Composer.setDiagnosticStackTraceMode(ComposeStackTraceMode.GroupKeys)

        logger.m("ColdStartDBG")
        logger.a("App creation finished")

        AppStartMetrics.onApplicationPostCreate(this)
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices,
     * so this teardown does not run in normal use.
     */
    override fun onTerminate() {
        super.onTerminate()

        val dataSavingModeConnectivityListener: DataSavingModeConnectivityListener =
            get<DataSavingModeConnectivityListener>()
        val connectivityManager =
            this.applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // The listener is unregistered as a network callback, and the receivers are unregistered
        // below; Koin is still running here, so get can still resolve them.
        connectivityManager.unregisterNetworkCallback(dataSavingModeConnectivityListener)

        with(get<NetworkStateReceiver>()) { applicationContext.unregisterReceiver(this) }

        with(get<PowerConnectionReceiver>()) { applicationContext.unregisterReceiver(this) }

        // Tear down the network state listener
        get<NetworkStateListener>().stopListening()
        // Koin, which onCreate starts where App Startup has not, ends with the Application.
        stopKoin()
    }

    /**
     * The stored pref is a JSON string. An empty string, a decode failure and a decoded null all
     * fall back to AutoArchiveSettings.DEFAULT.
     */
    private suspend fun shouldScheduleAutoArchives(): Boolean {
        val store = get<BooperDataStore>()
        val value = store.get(AppPrefs.autoArchiveSettings, PreferenceScope.Default)
        val settings =
            try {
                // Empty is checked first, so an unset pref is not passed to the decoder or logged
                // as an error.
                if (value.isNotEmpty()) {
                    cc.a_2.a.decodeFromString<AutoArchiveSettings?>(value)
                } else {
                    null
                }
            } catch (e: Exception) {
                // The pref key is logged so a bad stored value can be traced; startup goes on with
                // the default.
                qs.a_2.a.e(e, "Failed to deserialize pref ${AppPrefs.autoArchiveSettings.key}")
                null
            } ?: AutoArchiveSettings.DEFAULT
        // Scheduling depends only on whether an auto-archive delay is set, not on its value.
        return settings.autoArchiveAfter != null
    }
}
