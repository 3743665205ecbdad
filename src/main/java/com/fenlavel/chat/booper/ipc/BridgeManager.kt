/*
 * Keeps one reference-counted Bridge alive while a user session exists and the app process is in
 * the foreground, and releases it otherwise. The bridge is built by a factory that reads the
 * current session and relay settings, then suspends until the bridge reports it has started.
 * Status updates from the bridge are written to bridgeInfo, and a collector started at
 * construction passes each one to handleBridgeInfoChange. That handler either queues a phone
 * registration refresh job or, at most once an hour, asks the server whether to reregister.
 * start() ties acquire and release to the session and the process lifecycle, and deleteData runs
 * its deletion through withoutResource.
 */
package com.fenlavel.chat.booper.ipc

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.auth.AuthRepository
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.PhoneRegistrationRefreshWorker
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.util.PhoneInfoProvider
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.util.AppFiles
import app.session2.BooperSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.time.Duration

/**
 * Implements RefCountedResource<Bridge> by passing every call to the private bridge holder, so
 * callers share one BridgeImpl.
 */
class BridgeManager : KoinComponent, RefCountedResource<Bridge> {
    private val userManager by inject<UserManager>()
    private val incomingMessageProcessor by inject<IncomingMessageProcessor>()
    private val analytics by inject<Analytics>()
    private val application by inject<Application>()
    /**
     * BridgeImpl runs in this directory, and deleteData removes it recursively.
     */
    private val workingDir = File(application.dataDir, "imessagego")
    private val nativeLibDir = application.applicationInfo.nativeLibraryDir
    private val phoneInfoProvider by inject<PhoneInfoProvider>()
    private val authRepository by inject<AuthRepository>()
    private val dataStore by inject<BooperDataStore>()

    /**
     * Starts as null and is updated by the callback passed to BridgeImpl. As a StateFlow it only
     * delivers the latest value, so updates that arrive close together can be merged.
     */
    val bridgeInfo = MutableStateFlow<BridgeInfo.Data?>(null)
    private var scope = CoroutineScope(Dispatchers.IO)

    init {
        // The collector starts in the constructor, so it also receives the initial null, which
        // handleBridgeInfoChange ignores.
        scope.launch(Dispatchers.IO) {
            bridgeInfo.collect {
                handleBridgeInfoChange(it)
            }
        }
    }

    private val bridge =
        RefCountedResourceImpl {
            Logger.instance.tag(TAG).info("Creating bridge")
            analytics.track("Bridge Starting")
            // We should only be running with a user logged in.
            userManager.session.value!!
            val processor = incomingMessageProcessor
            val session = userManager.session.value!!

            val dataDir = AppFiles.dataDir(application)

            // Proxy and relay settings are read once, when the bridge is created, and are passed
            // to BridgeImpl as fixed values.
            val proxyEnabled = dataStore.isProxyEnabled()
            val relayUrl = dataStore.relayUrl.first()
            val relayToken = dataStore.relayToken.first()

            val bridgeImpl =
                BridgeImpl(
                    workingDir,
                    nativeLibDir,
                    analytics,
                    processor,
                    session,
                    phoneInfoProvider,
                    dataDir,
                    proxyEnabled,
                    relayUrl,
                    relayToken,
                    { bridgeInfo.value = it },
                )
            Logger.instance.tag(TAG).info("Waiting for bridge to start up")

            // Suspends the factory until started emits true, so a caller of acquire never gets a
            // bridge that is not running yet.
            bridgeImpl.started.first { it == true }

            Logger.instance.tag(TAG).info("Bridge is ready")

            bridgeImpl
        }

    private val processLifecycleOwner = ProcessLifecycleOwner.get()

    /**
     * Handles each bridge status update. A refresh request takes priority and ends the handling.
     * Otherwise a bridge with at least one profile triggers the hourly server reregister check.
     */
    internal suspend fun handleBridgeInfoChange(info: BridgeInfo.Data?) {
        Logger.instance.tag(TAG).info("handleBridgeInfoChange $info")
        // Respond to a bridge that is trying to tell us to reregister
        if (info?.needsAuthRefresh == true) {
            // Takes the first profile that needs a refresh and whose id contains 'P'. With
            // profiles A and P1 both flagged, P1 is chosen. If none match, nothing is queued.
            val needsRefresh = info.profiles?.filter { it.refreshNeeded }?.firstOrNull { it.id.contains('P') }
            if (needsRefresh != null) {
                Logger.instance.tag(TAG).info("Enqueuing a request to kick on the PhoneRegistrationRefresh")
                val workManager = WorkManager.getInstance(application)

                val request =
                    OneTimeWorkRequestBuilder<PhoneRegistrationRefreshWorker>()
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .setBackoffCriteria(
                            BackoffPolicy.LINEAR,
                            Duration.ofSeconds(30),
                        ).build()

                // The unique name means repeated refresh signals are resolved by
                // WorkRequests.KeepPolicyHolder.keepPolicy instead of each adding its own worker.
                workManager
                    .beginUniqueWork(
                        "PhoneRegistrationRefresh",
                        WorkRequests.KeepPolicyHolder.keepPolicy,
                        listOf(request),
                    ).enqueue()
            }
            // Returns even when no job was queued, so a refresh request always skips the hourly
            // check.
            return
        }

        if (info == null) {
            return
        }
        // Once the bridge is running, check in once an hour for any server side information
        if (info.profiles?.isEmpty() ?: true) {
            return
        }
        try {
            val now = System.currentTimeMillis()
            val lastCheck = dataStore.getLastRefreshTime()
            // 1000 * 60 * 60 is 3,600,000 ms, which is one hour. A last check at 10:00 skips
            // updates until just after 11:00.
            if (now - lastCheck > 1000 * 60 * 60) {
                val session = userManager.session.value!!
                val token = session.accessToken
                val result = authRepository.checkReregister(token)
                Logger.instance.tag(TAG).info("Checking for server reregister requests: ${result.reregisterRequested}")
                if (result.reregisterRequested == true) {
                    Logger.instance.tag(TAG).error("Reregistering at the request of the server")
                    // Forces the bridge to reregister before the stored auth is cleared.
                    // withResource holds a reference while this runs.
                    bridge.withResource { it.forceReregister() }
                    authRepository.clearAuth(token)
                }
                // The time is saved only when the check completes, so a failed check is retried on
                // the next status update.
                dataStore.setLastRefreshTime(now)
            }
        } catch (e: Exception) {
            // Catches any failure, including a missing session, so the status collector keeps
            // running.
            Logger.instance.tag(TAG).warn("Failed to check for server reregister requests")
        }
    }

    /**
     * Builds the login test settings from tests fetched with the session token. Lookups run at
     * login and again after 21,600 seconds, which is six hours, and the reroute URL is built from
     * the session's API server.
     */
    private suspend fun getLoginTestConfig(session: BooperSession): BridgeConfig.LoginTestConfig {
        val tests = authRepository.getLoginTests(session.accessToken)

        return BridgeConfig.LoginTestConfig(
            tests,
            lookupTestOnLogin = true,
            rerouteOnLoginTestFailURL = session.apiServer + "/ima/reroute",
            lookupTestAfterLoginSeconds = 21_600,
        )
    }

    suspend fun deleteData() {
        Logger.instance.tag(TAG).info("Bridge delete requested, waiting for bridge to be released")
        // The directory is deleted inside withoutResource rather than directly.
        bridge.withoutResource {
            Logger.instance.tag(TAG).info("deleting bridge data")
            workingDir.deleteRecursively()
        }
    }

    override suspend fun acquire(): Bridge = bridge.acquire()

    override suspend fun release() {
        bridge.release()
    }

    override suspend fun <R> withResource(block: suspend (Bridge).() -> R): R = bridge.withResource(block)

    override suspend fun withoutResource(block: suspend () -> Unit) = bridge.withoutResource(block)

    /**
     * Each call adds another lifecycle observer and launches another collector, and each collector
     * takes its own reference to the bridge.
     */
    fun start() {
        val foregrounded = MutableStateFlow(false)

        processLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                }

                override fun onDestroy(owner: LifecycleOwner) {
                }

                override fun onPause(owner: LifecycleOwner) {
                }

                override fun onResume(owner: LifecycleOwner) {
                }

                override fun onStart(owner: LifecycleOwner) {
                    // Reads the real lifecycle state instead of assuming true. An observer added
                    // after the process has started still receives onStart when it is registered.
                    foregrounded.value = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                }

                override fun onStop(owner: LifecycleOwner) {
                    foregrounded.value = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                }
            },
        )

        GlobalScope.launch(Dispatchers.IO) {
            // Keep the bridge running only while there is a session and the app is in the foreground
            val active = combine(userManager.session, foregrounded) { session, foreground -> session != null && foreground }
            // This local flag keeps each collector's acquire and release calls paired, so repeated
            // true or false values do not change the reference count twice.
            var isAcquired = false
            active.collect {
                if (!it) {
                    if (isAcquired) {
                        Logger.instance.tag(TAG).info("Releasing bridge due to session/foreground change")
                        // Lets the release finish even if the collecting coroutine is cancelled
                        // partway through, so a reference is not leaked.
                        withContext(NonCancellable) {
                            release()
                        }
                        isAcquired = false
                    }
                } else {
                    if (!isAcquired) {
                        Logger.instance.tag(TAG).info("Acquiring bridge due to session/foreground change")
                        // May suspend until the bridge starts, and the next session or foreground
                        // change is not handled until it returns.
                        acquire()
                        isAcquired = true
                        // Tells the bridge the app is active. This briefly takes an extra
                        // reference through withResource.
                        bridge.withResource { it.appStateChange(true) }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "BridgeManager"
    }
}
