package com.fenlavel.chat.booper.sdk

import android.app.Application
import android.content.Context
import android.os.Build
import app.ipc.model.SdkState
import async.DoneCallback
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import androidx.work.WorkManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import sdk.BeeperAPI
import sdk.Logger
import sdk.SDKCallbacks
import sdk.Sdk
import shared.Callback
import shared.Handle
import shared.SDKError
import shared.SDKReturnBytes
import timber.log.Timber
import com.fenlavel.chat.booper.sdk.getAccountData as getAccountDataCall
import com.fenlavel.chat.booper.sdk.ipc.BeeperLoginStep
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.chat.booper.sdk.isUsernameAvailable as isUsernameAvailableCall
import com.fenlavel.chat.booper.sdk.joinRoom as joinRoomCall
import com.fenlavel.chat.booper.sdk.importImagePack as importImagePackCall
import com.fenlavel.chat.booper.sdk.leaveRoom as leaveRoomCall
import com.fenlavel.chat.booper.sdk.resolveIdentifierTask as resolveIdentifierTaskCall

/**
 * The app's chat SDK: it configures the native SDK (sdk.Sdk) in the app's files, hands its
 * callbacks to the tasks of this package (sync, backfill, decrypted events, notifications, bridge
 * accounts, verification), keeps the session state the SDK reports, and starts and stops the SDK
 * as foreground work comes and goes.
 */
class FFIBeeperSdk(context: Context) : BeeperSdk, KoinComponent {
    val application: Application = context.applicationContext as Application
    private val dataDir = File(application.filesDir, "sdk")
    internal val logTag = "FFIBridge"
    internal val logTag2 = "FFI_DBG/BridgeLogin"

    /** Processing of what the SDK hands over runs here, off the SDK's own threads. */
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Callback work that must keep its order runs here, one at a time. */
    val callbackScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    /** The session state as the SDK last reported it. */
    val sdkState = MutableStateFlow(SdkState())

    /** The session state for readers: the SDK is configured first, so a session stored in its data folder is the state from the first read on. */
    private val restoredState: StateFlow<SdkState> get() = api.let { sdkState }
    override val sessionState: StateFlow<SdkState> get() = restoredState
    override val currentUser: StateFlow<SdkState> get() = restoredState
    val stateFlow = MutableSharedFlow<SdkEvent>(extraBufferCapacity = 64)

    /** Verification steps as the SDK reports them. */
    override val verificationEvents: SharedFlow<SdkEvent> get() = stateFlow.asSharedFlow()

    /** The rooms whose history the SDK is filling in (its backfill state). */
    val connectionStateFlow = MutableStateFlow<ImmutableList<String>>(persistentListOf())
    override val activeBackfillRoomIds: StateFlow<ImmutableList<String>> get() = connectionStateFlow

    /** Whether the SDK is started and reachable. */
    private val connected = MutableStateFlow(false)
    override val connectionState: StateFlow<Boolean> get() = connected

    /** The foreground work that keeps the SDK started, and when each began. */
    internal val activeProcesses = LinkedHashMap<ForegroundState, ForegroundMeta>()
    internal val foregroundMutex = Mutex()
    internal val lifecycleMutex = Mutex()
    internal val sdkActions = Channel<SdkLifecycleAction>(Channel.UNLIMITED)

    /** True while the SDK is started. */
    internal val closed = AtomicBoolean(false)

    /** The login process of the bridge login in progress ("" when none). */
    internal val processId = AtomicReference("")

    /** When the last processed sync was received (ms). */
    internal val idCounter = AtomicLong(0)
    private val lastActivity = AtomicLong(0)
    private val syncRequests = AtomicLong(0)
    private val initialized = AtomicBoolean(false)
    private var activeChat: String? = null

    /** JSON as the SDK writes it, read leniently and ignoring what this app doesn't know. */
    val primarySerializer: Json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    private val callbacks = object : SDKCallbacks {
        override fun onSync(data: ByteArray?, done: DoneCallback?, syncNumber: Long) {
            lastActivity.set(System.currentTimeMillis())
            payloadHandler?.onSync(data ?: ByteArray(0), done, syncNumber)
        }

        override fun onBackfill(roomId: String?, data: ByteArray?, done: DoneCallback?) {
            payloadHandler?.onBackfill(roomId.orEmpty(), data, done)
        }

        override fun onBackfillState(state: ByteArray?) {
            payloadHandler?.onBackfillState(state)
        }

        override fun onDecryptedEvents(events: ByteArray?, done: DoneCallback?) {
            payloadHandler?.onDecryptedEvents(events, done)
        }

        override fun displayNotification(payload: ByteArray?, done: DoneCallback?) {
            payloadHandler?.displayNotification(payload ?: ByteArray(0), done)
        }

        override fun onMatrixState(state: ByteArray?) {
            if (state == null) return
            runCatching { primarySerializer.decodeFromString(SdkState.serializer(), String(state, Charsets.UTF_8)) }
                .onSuccess { sdkState.value = it }
                .onFailure { Timber.tag(logTag).e(it, "Undecodable session state from the SDK") }
            connected.value = runCatching {
                primarySerializer.parseToJsonElement(String(state, Charsets.UTF_8)).let { (it as JsonObject)["is_online"]?.jsonPrimitive?.content == "true" }
            }.getOrDefault(false)
        }

        override fun onBridgeAccountUpdated(bridge: String?, accountId: String?, data: ByteArray?) {
            payloadHandler?.onBridgeAccountUpdated(bridge.orEmpty(), accountId.orEmpty(), data ?: ByteArray(0))
        }

        override fun onBridgeAccountRemoved(bridge: String?, accountId: String?) {
            payloadHandler?.onBridgeAccountRemoved(bridge.orEmpty(), accountId.orEmpty())
        }

        override fun verificationRequested(transactionId: String?, userId: String?, deviceId: String?) {
            stateFlow.tryEmit(SdkEvent.ReplyEvent(transactionId, userId))
        }

        override fun verificationReady(transactionId: String?, userId: String?, canScanQR: Boolean, canShowQR: Boolean, qrData: ByteArray?) {
            stateFlow.tryEmit(SdkEvent.EncryptedEvent(transactionId.orEmpty(), canScanQR, canShowQR, qrData))
        }

        override fun showSAS(transactionId: String?, emojis: String?, decimals: String?) {
            stateFlow.tryEmit(SdkEvent.BatchEvent(transactionId, emojis, null))
        }

        override fun verificationCancelled(transactionId: String?, reason: String?, userId: String?) {
            stateFlow.tryEmit(SdkEvent.AckEvent(transactionId))
        }

        override fun qrCodeScanned(transactionId: String?) {
            stateFlow.tryEmit(SdkEvent.AbortEvent(transactionId))
        }

        override fun verificationDone(transactionId: String?) {
            stateFlow.tryEmit(SdkEvent.RetryEvent(transactionId))
        }

        override fun recoveryCodeGenerated(recoveryCode: String?, source: String?) {
            pendingRecoveryCode.set(recoveryCode)
        }

        override fun trackAnalytics(event: String?, properties: ByteArray?) {
            Timber.tag(logTag).d("SDK analytics event $event")
        }
    }

    /**
     * What the app does with the syncs, backfills, decrypted events and notifications the SDK hands
     * over ([SdkTaskPayloadHandler] in the app's Koin graph). Until there is one, the SDK's hand-overs
     * wait: nothing is acknowledged that wasn't processed.
     */
    private val payloadHandler: SdkPayloadHandler?
        get() = runCatching { getKoin().getOrNull<SdkPayloadHandler>() }.getOrNull()

    /** The recovery code the SDK generated last and that isn't confirmed yet. */
    private val pendingRecoveryCode = AtomicReference<String?>(null)

    private val sdkLogger = Logger { bytes ->
        val text = String(bytes ?: ByteArray(0), Charsets.UTF_8)
        text.lineSequence().filter { it.isNotBlank() }.forEach { Timber.tag("SDK").d(it) }
        (bytes?.size ?: 0).toLong()
    }

    /** The SDK itself, configured on first use. */
    val api: BeeperAPI by lazy {
        dataDir.mkdirs()
        Sdk.getAndConfigureBeeperSDK(
            dataDir.path,
            "${Build.MANUFACTURER} ${Build.MODEL}",
            "",
            "",
            "",
            "",
            true,
            true,
            false,
            callbacks,
            sdkLogger,
        ).also { sdk ->
            runCatching { primarySerializer.decodeFromString(SdkState.serializer(), String(sdk.state, Charsets.UTF_8)) }
                .onSuccess { sdkState.value = it }
        }
    }
    val api_: BeeperAPI get() = api
    val ffiApi: BeeperAPI get() = api

    init {
        // Lifecycle actions (start, stop) run one at a time, in the order they were queued.
        ioScope.launch {
            for (action in sdkActions) {
                if (action.kind is SdkLifecycleAction.Stop && action.kind.delay > 0) delay(action.kind.delay)
                // A start queued after this stop makes the stop moot.
                if (action.kind is SdkLifecycleAction.Stop && synchronized(activeProcesses) { activeProcesses.isNotEmpty() }) continue
                lifecycleMutex.withLock {
                    runCatching { action.block(this) }.onFailure { Timber.tag("SdkLifecycle").e(it, "SDK action ${action.tag} failed") }
                }
            }
        }
    }

    // ---- answers of the SDK ----

    /** Calls the SDK and suspends until it answers; a cancelled coroutine cancels the call. */
    suspend fun suspendSdkCall(call: (Callback) -> Handle): SDKReturnBytes = suspendCancellableCoroutine { cont ->
        val handle = call(ContinuationCallback(cont))
        cont.invokeOnCancellation { handle.cancel() }
    }

    /** The answer's data; an answer with an error throws [SdkResponseException]. */
    suspend fun awaitSdkData(call: (Callback) -> Handle): ByteArray {
        val res = suspendSdkCall(call)
        FfiBridgeUtils.checkResponseError(res)
        return res.data ?: ByteArray(0)
    }

    /** The answer's JSON text. */
    suspend fun awaitSdkJson(call: (Callback) -> Handle): String = awaitSdkData(call).decodeToString()

    /** The answer as a string: a JSON string is unquoted, anything else is its text. */
    suspend fun awaitSdkString(call: (Callback) -> Handle): String {
        val text = awaitSdkJson(call)
        return runCatching { (primarySerializer.parseToJsonElement(text) as JsonPrimitive).content }.getOrDefault(text)
    }

    /** Waits for the answer and throws if it is an error; the answer is returned for callers that check it again. */
    suspend fun awaitSdkUnit(call: (Callback) -> Handle): SDKReturnBytes {
        val res = suspendSdkCall(call)
        FfiBridgeUtils.checkResponseError(res)
        return res
    }

    suspend fun awaitUnitResponse(call: (Callback) -> Handle) {
        awaitSdkUnit(call)
    }

    suspend fun awaitStringResponse(call: (Callback) -> Handle): String = awaitSdkString(call)

    suspend fun requestVoid(call: (Callback) -> Handle) {
        awaitSdkUnit(call)
    }

    internal fun logBridgeCallStart() {
        FfiBridgeUtils.requestCounter
    }

    /** Runs work the SDK handed over in [scope] and tells the SDK it is done once it succeeded. */
    fun launchWithDoneCallback(done: DoneCallback, tag: String, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        scope.launch { launchWithDoneCallback(block, tag, done) }
    }

    /** Runs a callback's work; a failure is logged and gives null. */
    internal inline fun <T> runSdkCallback(block: () -> T, tag: String): T? =
        runCatching(block).onFailure { Timber.tag(logTag).e(it, "SDK callback $tag failed") }.getOrNull()

    // ---- session ----

    override fun sdkState(): StateFlow<SdkState> = restoredState
    override fun currentSession(): StateFlow<SdkState> = restoredState
    override fun currentAccount(): StateFlow<SdkState> = restoredState
    override fun state(): StateFlow<SdkState> = restoredState
    override fun sdkStateFlow(): StateFlow<SdkState> = restoredState

    /** Verification steps as the SDK reports them. */
    override fun events(): SharedFlow<SdkEvent> = verificationEvents

    override fun initialize(context: Context) {
        if (initialized.compareAndSet(false, true)) api
    }

    override fun isInitialized(): Boolean = initialized.get()

    override fun lastActivityTime(): AtomicLong = lastActivity

    override fun lastSyncTime(): AtomicLong = idCounter

    override val lastSyncTimestamp: Long get() = idCounter.get()
    override val syncRequestCounter: Long get() = syncRequests.get()

    override suspend fun loginWithPassword(homeserver: String, username: String, password: String) {
        awaitSdkUnit { api.loginWithUsername(homeserver, username, password, it) }
    }

    override suspend fun loginWithJwt(homeserver: String, jwt: String) {
        awaitSdkUnit { api.loginWithToken(homeserver, jwt, it) }
    }

    override suspend fun loginWithOAuthToken(token: String, domain: String): BeeperLoginStep =
        BeeperLoginStep.fromString(awaitSdkJson { api.loginWithGoogleSSO(domain, token, it) })

    /** Signs in with email and password; for an email without an account, registration follows. */
    override suspend fun loginWithEmail(email: String, password: String, isSignIn: Boolean): BeeperLoginStep =
        BeeperLoginStep.fromString(awaitSdkJson { api.loginWithEmail(email, password, isSignIn, it) })

    /** Finishes a registration: the new account's username and display name. */
    override suspend fun registerUser(username: String, displayName: String): BeeperLoginStep =
        BeeperLoginStep.fromString(awaitSdkJson { api.loginStepRegister(username, displayName, it) })

    override suspend fun checkUsernameAvailability(localpart: String, serverDomain: String): Boolean =
        isUsernameAvailable(localpart, serverDomain)

    override suspend fun isUsernameAvailable(username: String, domain: String): Boolean = isUsernameAvailableCall(username, domain)

    /** Signs out; an error of the SDK is returned rather than thrown. */
    override suspend fun logOut(): SDKError? = suspendSdkCall { api.logout(it) }.error

    override suspend fun resetState() {
        sdkState.value = SdkState()
    }

    // ---- lifecycle ----

    /** Foreground work [tag] began; the SDK starts with the first one when [start] is set. */
    override suspend fun G(tag: ForegroundState, start: Boolean) {
        foregroundMutex.withLock {
            val first = synchronized(activeProcesses) { activeProcesses.isEmpty().also { activeProcesses[tag] = ForegroundMeta() } }
            if (start && (first || !closed.get())) sdkActions.send(SdkLifecycleAction("start", SdkLifecycleAction.FullStart()) { if (!closed.get()) startSdk() })
        }
    }

    /** Foreground work [tag] ended; the SDK stops once none is left when [stop] is set. */
    override suspend fun E(tag: ForegroundState, stop: Boolean) {
        foregroundMutex.withLock {
            if (synchronized(activeProcesses) { activeProcesses.remove(tag) != null && activeProcesses.isEmpty() } && stop) {
                sdkActions.send(SdkLifecycleAction("stop", SdkLifecycleAction.Stop(500)) { stopSdk() })
            }
        }
    }

    override suspend fun notifyForegroundJobStarted(id: ForegroundState, startSdk: Boolean, waitForSdkInit: Boolean) {
        G(id, startSdk)
        if (startSdk && waitForSdkInit) waitForSdkStarted(id)
    }

    override suspend fun notifyForegroundJobFinished(id: ForegroundState, waitForSdkStop: Boolean) = E(id, true)

    override suspend fun onAppResumed(tag: ForegroundState, startAllBridges: Boolean) = G(tag, true)

    override suspend fun onAppPaused(tag: ForegroundState, delaySdkStop: Boolean) = E(tag, true)

    override suspend fun stopForeground(foregroundTag: ForegroundState) = E(foregroundTag, true)

    override fun isForeground(): Boolean = synchronized(activeProcesses) { activeProcesses.keys.any { it is ForegroundState.AppTag } }

    override fun isAppForegrounded(): Boolean = isForeground()

    override suspend fun connect(context: Context) = withContext(Dispatchers.IO) { initialize(context) }

    /** The check of [subscribe], while it runs. */
    private var deadWorkerCheck: Job? = null

    override fun subscribe() {
        deadWorkerCheck?.cancel()
        deadWorkerCheck = ioScope.launch {
            // Foreground entries whose workers WorkManager no longer runs would keep the SDK started.
            runCatching {
                val tags = foregroundMutex.withLock { activeProcesses.keys.filterIsInstance<ForegroundState.ServiceIdTag>() }
                if (tags.isEmpty()) return@launch
                findDeadSdkLifecycleWorkers(WorkManager.getInstance(application), ArrayList(tags)).forEach { E(it, true) }
            }.onFailure { Timber.tag("SdkLifecycle").e(it, "Dead worker check failed") }
        }
    }

    override fun shutdownSubscriptions() {
        deadWorkerCheck?.cancel()
        deadWorkerCheck = null
    }

    override fun migrateChatListRules(): Boolean =
        try {
            logBridgeCallStart()
            api.oneTimeChatVisibilityMigration()
            true
        } catch (e: Exception) {
            Timber.tag("FFI_DBG").e(e, "FFI.oneTimeChatVisibilityMigration() error")
            false
        }

    override fun bulkUpdateChatListRules(rulesJson: String): Boolean = setChatVisibilityRulesSdkCall(this, rulesJson)

    override suspend fun disconnect(bridgeKey: String, remoteId: String) {
        awaitSdkUnit { api.disconnectBridgeAccount(bridgeKey, remoteId, it) }
    }

    private fun startSdk() {
        initialize(application)
        api.start()
        closed.set(true)
        connected.value = true
    }

    private fun stopSdk() {
        api.stop()
        closed.set(false)
        connected.value = false
    }

    /** Suspends until the SDK is started, then sets [done]. */
    override suspend fun awaitSdkStarted(done: kotlin.jvm.internal.Ref.BooleanRef) {
        connected.first { it }
        done.element = true
    }

    override suspend fun isConnected(): Boolean = connected.value && api.ping()

    override fun updateNetworkState(isConnected: Boolean) = api.networkChanged(isConnected)

    override fun refreshConnections() = api.resetNetworkConnections()

    override fun connectionFlow(): MutableStateFlow<*> = connected

    override fun getSyncStateFlow(): SharedFlow<*> = connected

    override fun progressFlow(): MutableStateFlow<*> = connectionStateFlow

    // ---- rooms and events ----

    /** Waits until the SDK is started, so that a room's sends reach it. */
    override suspend fun awaitRoomReady(roomId: String) {
        if (!connected.value) connected.first { it }
    }

    override suspend fun sendEvent(event: com.fenlavel.chat.booper.ipc.IPCEvent, transactionId: String) = send(event, transactionId)

    override suspend fun sendStateEvent(roomID: String, eventType: String, content: JsonObject, stateKey: String) =
        sendState(eventType, roomID, stateKey, content)

    /** Sends a state event, the room, its type, its content and state key given in that order. */
    override suspend fun sendState(roomId: String, event: String, content: JsonObject, stateKey: String) =
        sendState(event, roomId, stateKey, content)

    override suspend fun setRoomState(roomId: String, type: String, content: JsonObject, stateKey: String) =
        sendState(type, roomId, stateKey, content)

    override suspend fun getRoomState(roomId: String) = fetchRoomState(roomId)

    override suspend fun getStateEvent(roomId: String, type: String, stateKey: String) = fetchRoomStateEvent(roomId, type, stateKey)

    override suspend fun joinRoom(roomID: String): Any? = joinRoom(roomID, null)

    override suspend fun joinRoom(roomIdOrAlias: String, serverName: String?) = joinRoomCall(roomIdOrAlias, serverName)

    override suspend fun leaveRoom(roomID: String) = leaveRoomCall(roomID)

    override suspend fun rejectInvite(roomId: String) = leaveRoom(roomId)

    override suspend fun deleteRoom(roomID: String) {
        awaitSdkUnit { api.deleteRoom(roomID, true, it) }
    }

    override suspend fun kickMembers(roomId: String, userIds: List<String>): Result<Unit> = kickFromRoom(roomId, userIds)

    override suspend fun markRoomRead(roomID: String) {
        awaitSdkUnit { api.markRead(roomID, it) }
    }

    override suspend fun markRoomRead(roomId: String, eventId: String) {
        awaitSdkUnit { api.sendReadReceipt(roomId, eventId, it) }
        awaitSdkUnit { api.setFullyReadMarker(roomId, eventId, false, it) }
    }

    override suspend fun sendReadReceipt(roomId: String, eventId: String) = sendReceipt(roomId, eventId)

    override suspend fun setFullyReadMarker(roomId: String, eventId: String, allowBackward: Boolean) {
        awaitSdkUnit { api.setFullyReadMarker(roomId, eventId, allowBackward, it) }
    }

    override suspend fun prepareReadReceipt(roomId: String) = api.prepareSendMessage(roomId)

    override suspend fun requestMxc(roomId: String): String = beginUploadFile2(roomId, false)

    override suspend fun createMediaUri(roomId: String, disableEncryption: Boolean): String = beginUploadFile2(roomId, disableEncryption)

    override suspend fun uploadMedia(uri: String, mimeType: String?, filename: String?, filepath: String, listener: (Long, Long) -> Unit): kotlinx.serialization.json.JsonObject =
        primarySerializer.parseToJsonElement(
            awaitSdkJson { cb -> api.completeFileUpload(uri, filepath, filename, mimeType, { done, total -> listener(done, total) }, cb) },
        ) as kotlinx.serialization.json.JsonObject

    override suspend fun createMeltaVik(title: String?, roomIds: List<String>): Result<String> =
        CreateMeltaVikBody(this, roomIds, title)()

    override suspend fun updateMeltaVik(currentSpaceRoomId: String, newSpaceName: String?, addRoomIds: List<String>, removeRoomIds: List<String>): Result<Unit> =
        runUpdateMeltaVik(currentSpaceRoomId, newSpaceName, addRoomIds, removeRoomIds)

    override suspend fun createLocalRoom(bridgeId: String, accountId: String, participantId: String): Result<String> =
        resolveDmIdentifier(bridgeId, accountId, participantId).mapCatching { it.dmRoomMxid ?: error("The SDK made no DM room") }

    override suspend fun createMatrixRoom(mxids: List<String>): Result<String> = CreateMatrixRoomBody(this, mxids)()

    override suspend fun prepareMessage(roomId: String) = api.prepareSendMessage(roomId)

    override suspend fun hitEndOfRoom(roomId: String) = api.hitEndOfRoom(roomId)

    override suspend fun marksChatAsUnread(roomID: String): Any? = awaitSdkUnit { api.markUnread(roomID, it) }

    override suspend fun archiveRoom(roomID: String) {
        awaitSdkUnit { api.archiveWithoutStreamOrder(roomID, "", it) }
    }

    override suspend fun unarchiveRoom(roomID: String) {
        setRoomAccountData(roomID, "com.fenlavel.inbox.done", "{}")
    }

    override suspend fun setMuted(roomID: String, mute: Boolean) {
        if (mute) muteRoom(roomID) else unmuteRoom(roomID)
    }

    override suspend fun muteRoom(roomId: String) {
        awaitSdkUnit { api.muteRoom(roomId, it) }
    }

    override suspend fun unmuteRoom(roomId: String) {
        awaitSdkUnit { api.unmuteRoom(roomId, it) }
    }

    override suspend fun pinRoom(roomID: String) = addRoomTag(roomID, "m.favourite")

    override suspend fun unpinRoom(roomID: String) = removeRoomTag(roomID, "m.favourite")

    override suspend fun addRoomTag(roomId: String, tag: String, order: Double) = addRoomTag2(roomId, tag, order)

    override suspend fun removeRoomTag(roomId: String, tag: String) {
        awaitSdkUnit { api.deleteRoomTag(roomId, tag, it) }
    }

    override suspend fun setTyping(roomID: String, userFullID: String, timeoutSeconds: Long) =
        runUserTyping(roomID, true, timeoutSeconds * 1000)

    override suspend fun setActiveChat(roomId: String) {
        activeChat = roomId.ifEmpty { null }
        setViewingChat(roomId)
    }

    override suspend fun onRoomOpened(roomId: String) = setViewingChat(roomId)

    override suspend fun fetchEvent(roomId: String, eventId: String): com.fenlavel.chat.booper.ipc.IPCEvent? =
        suspendSdkCall { api.fetchEvent(roomId, eventId, it) }.let { res ->
            if (res.error != null) null
            else res.data?.let { primarySerializer.decodeFromString(com.fenlavel.chat.booper.ipc.IPCEvent.serializer(), it.decodeToString()) }
        }

    override suspend fun getEvent(roomId: String, eventId: String): com.fenlavel.chat.booper.ipc.IPCEvent =
        fetchEvent(roomId, eventId) ?: throw SdkResponseException(null)

    override suspend fun redactEvent(roomID: String, eventID: String, reason: String): Any? =
        send(
            com.fenlavel.chat.booper.ipc.IPCEvent(
                type = "m.room.redaction",
                roomId = roomID,
                redacts = eventID,
                content = JsonObject(if (reason.isEmpty()) emptyMap() else mapOf("reason" to JsonPrimitive(reason))),
            ),
            api.generateTransactionID(roomID, "m.room.redaction"),
        )

    override fun generateEventId(roomId: String, eventType: String): String = api.generateTransactionID(roomId, eventType)

    override fun getEventTypeId(roomId: String, eventType: String): String = api.generateTransactionID(roomId, eventType)

    override fun generateToken(roomId: String, eventType: String): String = api.generateTransactionID(roomId, eventType)

    override suspend fun updateRoomState(roomID: String, key: String, value: String): Any? =
        sendState(key, roomID, "", primarySerializer.parseToJsonElement(value) as JsonObject)

    // ---- account data ----

    override suspend fun setAccountData(type: String, content: String) {
        awaitSdkUnit { api.setAccountData(type, content.toByteArray(Charsets.UTF_8), it) }
    }

    /** Global account data when [roomID] is blank, else the room's. */
    override suspend fun setAccountData(roomID: String, type: String, content: String) {
        if (roomID.isBlank()) setAccountData(type, content) else setRoomAccountData(roomID, type, content)
    }

    override suspend fun putAccountData(type: String, content: String) = setAccountData(type, content)

    override suspend fun getAccountData(type: String): String? = getAccountDataCall(type)

    override suspend fun setRoomAccountData(roomId: String, type: String, data: String) = setRoomAccountDataCall(roomId, type, data)

    override suspend fun getRoomAccountData(roomId: String, type: String): String = GetRoomAccountData(this, roomId, type).invoke()

    override suspend fun setReminder(remindAtMs: Long, roomId: String, dismissOnIncomingMessage: Boolean) =
        setReminderCall(roomId, remindAtMs, "android", dismissOnIncomingMessage)

    override suspend fun setProfileField(key: String, value: JsonElement): Result<Unit> = setMatrixProfileFieldCall(key, value)

    override suspend fun removeProfileField(key: String): Result<Unit> = deleteMatrixProfileField(this, key)

    override suspend fun getProfileField(userId: String, key: String): Result<JsonElement> = GetMatrixProfileField(this, userId, key).invoke()

    // ---- bridges ----

    override suspend fun startBridge(bridgeId: String) = startBridgeAndWait(bridgeId)

    override fun stopBridge(bridgeId: String) = api.stopBridge(bridgeId)

    override suspend fun prepareBridge(bridgeId: String) = startBridgeAndWait(bridgeId)

    override fun getBridgeState(bridgeId: String): String = api.getBridgeState(bridgeId).decodeToString()

    override suspend fun removeBridge(bridgeName: String) {
        api.stopBridge(bridgeName)
    }

    /** Starts a bridge login; the process id is kept for the steps that follow. */
    override suspend fun startLoginProcess(bridgeId: String, flowId: String, accountId: String?, isOnboarding: Boolean): app.auth.LoginStartResponse {
        val response = primarySerializer.decodeFromString(
            app.auth.LoginStartResponse.serializer(),
            awaitSdkJson { api.bridgeLoginStartProcess(bridgeId, accountId.orEmpty(), flowId, false, it) },
        )
        processId.set(response.loginProcessId)
        return response
    }

    private fun userInputJson(fields: Map<String, String>) =
        primarySerializer.encodeToString(JsonObject.serializer(), JsonObject(fields.mapValues { JsonPrimitive(it.value) })).toByteArray()

    override suspend fun submitUserInput(bridgeId: String, stepId: String, fields: Map<String, String>): app.auth.BridgeLoginStep =
        primarySerializer.decodeFromString(
            app.auth.BridgeLoginStep.serializer(),
            awaitSdkJson { api.bridgeLoginProcessSubmitUserInput(bridgeId, processId.get(), stepId, userInputJson(fields), it) },
        )

    override suspend fun submitCookies(bridgeId: String, stepId: String, fields: Map<String, String>): app.auth.BridgeLoginStep =
        primarySerializer.decodeFromString(
            app.auth.BridgeLoginStep.serializer(),
            awaitSdkJson { api.bridgeLoginProcessSubmitCookies(bridgeId, processId.get(), stepId, userInputJson(fields), "", it) },
        )

    override suspend fun waitForStep(bridgeId: String, stepId: String): app.auth.BridgeLoginStep =
        primarySerializer.decodeFromString(
            app.auth.BridgeLoginStep.serializer(),
            awaitSdkJson { api.bridgeLoginProcessWaitAndBlock(bridgeId, processId.get(), stepId, it) },
        )

    override suspend fun cancelLoginProcess(bridgeId: String, loginProcessId: String) = bridgeLoginCancelProcess2(loginProcessId, bridgeId)

    override suspend fun getLoginFlows(bridge: String): List<app.auth.LoginFlow> = getBridgeLoginFlows(bridge)

    override suspend fun getAccounts(): List<app.auth.LocalBridgeInfo> =
        primarySerializer.decodeFromString(kotlinx.serialization.builtins.ListSerializer(app.auth.LocalBridgeInfo.serializer()), api.bridges.decodeToString())

    override fun getLocalBridges(): List<app.auth.LocalBridgeInfo> =
        primarySerializer.decodeFromString(kotlinx.serialization.builtins.ListSerializer(app.auth.LocalBridgeInfo.serializer()), api.bridges.decodeToString())

    /** Every bridge account of the signed-in user, as the SDK holds them (JSON). */
    override fun fetchBridgeAccountStates(): List<BridgeAccountState>? = runCatching {
        primarySerializer.decodeFromString(ListSerializer(BridgeAccountState.serializer()), api.allBridgeAccounts.decodeToString())
    }.getOrNull()

    override suspend fun deleteBridgeAccount(bridgeId: String, accountId: String) = DeleteBridgeAccountBody(this, bridgeId, accountId).invoke()

    override fun crashBridge(): Unit = Sdk.crash()

    // ---- verification and recovery key ----

    override suspend fun requestVerification(userId: String): String = startVerification(userId)

    override suspend fun confirmEmojis(transactionId: String) {
        awaitSdkUnit { api.confirmSAS(transactionId, it) }
    }

    override suspend fun confirmEmojiVerification(transactionId: String) = confirmEmojis(transactionId)

    override suspend fun acceptVerification(transactionId: String) = acceptVerification2(transactionId)

    override suspend fun requestSasVerification(transactionId: String) = startSAS(transactionId)

    override suspend fun cancelVerification(transactionId: String, code: String, reason: String) =
        cancelTransaction(transactionId, code, reason)

    override fun verificationEvents(): kotlinx.coroutines.flow.Flow<VerificationEvent> =
        verificationEvents.mapNotNull { VerificationEvent.of(it) }

    override suspend fun cancelTransaction(transactionId: String, code: String, reason: String) {
        awaitSdkUnit { api.cancelVerification(transactionId, code, reason, it) }
    }

    override suspend fun confirmQrCodeScanned(transactionId: String) {
        awaitSdkUnit { api.confirmQRCodeScanned(transactionId, it) }
    }

    /** Hands the SDK the bytes of a scanned verification QR code (Latin-1 text, as scanners give it). */
    override suspend fun verifyQrCode(code: ByteArray) = handleScannedQRData(code)

    override suspend fun verifyRecoveryCode(code: String) {
        awaitSdkUnit { api.verifyWithRecoveryCode(code, it) }
    }

    override fun getRecoveryCode(): String? = GetRecoveryCode(this).invoke()

    override suspend fun markRecoveryCodeBackedUp() {
        awaitSdkUnit { api.markRecoveryCodeBackedUp(it) }
    }

    /** Makes a new recovery code; [confirmRecoveryCodeStored] makes it the account's. */
    override suspend fun generateRecoveryCode(): String {
        pendingRecoveryCode.set(null)
        val txn = api.beginResetCrossSigning("")
        pendingReset.set(txn)
        return pendingRecoveryCode.get().orEmpty()
    }

    private val pendingReset = AtomicReference<String?>(null)

    override suspend fun confirmRecoveryCodeStored(code: String) {
        awaitSdkUnit { api.confirmResetCrossSigning(pendingReset.get().orEmpty(), it) }
        pendingReset.set(null)
        // The user stored the code: it is backed up (the onboarding's step waits for the session to say so).
        markRecoveryCodeBackedUp()
    }

    /** Continues a reset that needed the user to authenticate again. */
    override suspend fun completeReauth(token: String) {
        api.updateUIAuthToken(token)
    }

    // ---- devices, pushers, features ----

    override suspend fun listDevices() = getUserDevices()

    override suspend fun getDevices() = getUserDevices()

    override suspend fun setPusher(pushKey: String, gatewayUrl: String) = enablePusher(this, pushKey, gatewayUrl)

    override suspend fun sendPushTest(pushKey: String, gatewayUrl: String) {
        Timber.tag(logTag).d("Push test for $gatewayUrl: the local server sends no pushes")
    }

    override fun resetPushRegistrationExpiry() = api.debugResetPushRegExpires()

    override fun setFeatureFlag(flag: String, enabled: Boolean) = api.setFeatureFlag(flag, enabled)

    override fun getFeatures(): List<app.ipc.model.SdkFeature> =
        primarySerializer.decodeFromString(kotlinx.serialization.builtins.ListSerializer(app.ipc.model.SdkFeature.serializer()), api.features.decodeToString())

    override suspend fun getSpaces(): List<app.ipc.model.SdkFeature> = getFeatures()

    override fun getMemStats(): String = api.memStats.decodeToString()

    override suspend fun getSdkInfo(): String = api.debugInfo().decodeToString()

    override suspend fun getSdkData(roomId: String?, transactionId: String?, shouldGatherData: Boolean): String? =
        fetchDataForRageshake(roomId, transactionId, shouldGatherData)

    /**
     * Hands a push to the SDK, which syncs once to catch up, started or not (the app may be in the
     * background); true once that sync was processed, a failure of the SDK throws.
     */
    override suspend fun runSyncForPush(roomId: String?): Boolean {
        syncRequests.set(idCounter.get())
        initialize(application)
        val push = JsonObject(listOfNotNull(roomId?.let { "room_id" to JsonPrimitive(it) }).toMap())
        awaitSdkUnit { api.handlePushWithCatchup(push.toString().toByteArray(), it) }
        return true
    }

    // ---- labels, profile, backfill, transcriptions ----

    override suspend fun createRoom(label: app.velsavio.SpaceLabelWithSpaceChildren): Result<String> = CreateSpaceLabelBody(this, label)()

    /** A label's state as its space starts with it, in the forms the label's state worker sends them. */
    internal fun buildRoomStateEvents(label: app.velsavio.SpaceLabelWithSpaceChildren): List<com.fenlavel.chat.booper.ipc.IPCEvent> {
        fun state(type: String, stateKey: String = "", vararg pairs: Pair<String, JsonElement?>) =
            com.fenlavel.chat.booper.ipc.IPCEvent(type, stateKey = stateKey, content = JsonObject(pairs.mapNotNull { (k, v) -> v?.let { k to it } }.toMap()))
        val l = label.label
        return listOf(
            state("m.room.name", "", "name" to l.name?.let(::JsonPrimitive)),
            state("com.fenlavel.label.icon", "", "icon" to l.iconId?.let(::JsonPrimitive)),
            state("com.fenlavel.label.color", "", "color_index" to l.labelColorIndex?.let(::JsonPrimitive)),
            state("com.fenlavel.label.inbox_visibility", "", "visibility" to l.rawInboxVisibility?.let(::JsonPrimitive)),
            state("com.fenlavel.muted", "", "muted" to JsonPrimitive(l.isMuted)),
        ) + label.spaceChildrenIncludingPendingRemoval.map { it.entity }.filter { !it.isDeleted }.map { child ->
            state(
                "m.space.child",
                child.childRoomId,
                "via" to kotlinx.serialization.json.JsonArray(child.via.ifEmpty { listOf("homeserver.example") }.map(::JsonPrimitive)),
                "order" to child.order?.let(::JsonPrimitive),
                "suggested" to JsonPrimitive(true).takeIf { child.suggested },
            )
        }
    }

    override suspend fun fetchExistingTranscription(roomId: String, eventId: String): com.fenlavel.chat.booper.ipc.IPCEvent? {
        val json = awaitSdkJson { api.fetchLatestRelation(roomId, eventId, "", "com.fenlavel.transcription", it) }
        val element = primarySerializer.parseToJsonElement(json.ifBlank { "null" })
        return if (element is JsonObject) primarySerializer.decodeFromJsonElement(com.fenlavel.chat.booper.ipc.IPCEvent.serializer(), element) else null
    }

    override suspend fun setDisplayName(displayName: String) = setDisplayNameCall(displayName)

    override suspend fun setAvatar(mimeType: String, contentUri: String) = setAvatar2(contentUri, mimeType)

    override suspend fun uploadAvatar(roomId: String, disableEncryption: Boolean): String = beginUploadFile2(roomId, disableEncryption)

    override suspend fun backfillRoom(roomId: String) {
        awaitSdkUnit { api.hitEndOfRoomWithState(roomId, it) }
    }

    // ---- image packs ----

    /** A failure is logged and returned; cancellation goes on. */
    private suspend fun <T> imagePackCall(what: String, block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag(logTag).e(e, "$what failed")
        Result.failure(e)
    }

    /** The pack's info: its name, and its usage list only where it serves just one of the two kinds. */
    private fun imagePackInfo(displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean): JsonObject = JsonObject(
        buildMap {
            put("display_name", JsonPrimitive(displayName.trim()))
            if (!usableAsEmoji || !usableAsSticker) {
                val usage = listOfNotNull(
                    com.fenlavel.media.sticker.ImagePackUsage.CustomEmote.value.takeIf { usableAsEmoji },
                    com.fenlavel.media.sticker.ImagePackUsage.Sticker.value.takeIf { usableAsSticker },
                )
                if (usage.isNotEmpty()) put("usage", kotlinx.serialization.json.JsonArray(usage.map(::JsonPrimitive)))
            }
        },
    )

    /** The room's image pack under [stateKey] and its event type (the canonical one, else the legacy emote event). */
    private suspend fun imagePackState(roomId: String, stateKey: String): Pair<String, JsonObject> {
        for (type in listOf("m.room.image_pack", "im.ponies.room_emotes")) {
            val content = try {
                fetchRoomStateEvent(roomId, type, stateKey).content
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (!content.isNullOrEmpty()) return type to content
        }
        throw BeeperSdk.SdkException("No image pack $stateKey in $roomId")
    }

    /** Sends the pack back with its images as [edit] leaves them (shortcode to image, in order). */
    private suspend fun editImagePackImages(roomId: String, stateKey: String, edit: (LinkedHashMap<String, JsonElement>) -> Unit) {
        val (type, content) = imagePackState(roomId, stateKey)
        val images = LinkedHashMap((content["images"] as? JsonObject).orEmpty())
        edit(images)
        sendState(type, roomId, stateKey, JsonObject(content + ("images" to JsonObject(images))))
    }

    /** The room, state key and shortcode of the sticker's image (a legacy sticker: found in the room's pack by its URL). */
    private suspend fun stickerImage(item: com.fenlavel.media.sticker.StickerPickerItem): Triple<String, String, (Map<String, JsonElement>) -> String?> =
        when (val ref = item.ref) {
            is com.fenlavel.media.sticker.ImagePackRef.FullImagePackRef ->
                Triple(ref.packRoomId ?: throw BeeperSdk.SdkException("The sticker's pack has no room"), ref.stateKey.orEmpty()) { images -> ref.shortcode.takeIf { it in images } }
            is com.fenlavel.media.sticker.ImagePackRef.Legacy ->
                Triple(ref.packRoomId, "") { images ->
                    images.entries.firstOrNull { (it.value as? JsonObject)?.get("url")?.jsonPrimitive?.content == ref.uri }?.key
                }
        }

    override suspend fun createImagePack(roomId: String, stateKey: String, displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean): Result<Unit> =
        imagePackCall("createImagePack") {
            sendState(
                "m.room.image_pack",
                roomId,
                stateKey,
                JsonObject(mapOf("images" to JsonObject(emptyMap()), "pack" to imagePackInfo(displayName, usableAsEmoji, usableAsSticker))),
            )
        }

    override suspend fun createImagePackRoom(displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean): Result<String> =
        createMatrixImagePackRoomResult(displayName, usableAsEmoji, usableAsSticker)

    override suspend fun deleteImagePack(roomId: String?, stateKey: String?): Result<Unit> = imagePackCall("deleteImagePack") {
        val room = roomId ?: throw BeeperSdk.SdkException("The image pack has no room")
        val (type, _) = imagePackState(room, stateKey.orEmpty())
        sendState(type, room, stateKey.orEmpty(), JsonObject(emptyMap()))
    }

    override suspend fun deleteSticker(item: com.fenlavel.media.sticker.StickerPickerItem): Result<Unit> = imagePackCall("deleteSticker") {
        val (roomId, stateKey, shortcodeOf) = stickerImage(item)
        editImagePackImages(roomId, stateKey) { images -> shortcodeOf(images)?.let { images.remove(it) } }
    }

    override suspend fun updateStickerShortcode(item: com.fenlavel.media.sticker.StickerPickerItem, shortcode: String): Result<Unit> =
        imagePackCall("updateStickerShortcode") {
            val (roomId, stateKey, shortcodeOf) = stickerImage(item)
            editImagePackImages(roomId, stateKey) { images ->
                val old = shortcodeOf(images) ?: throw BeeperSdk.SdkException("The sticker is not in its image pack")
                // The renamed image keeps its place among the pack's images.
                val entries = images.entries.map { (k, v) -> (if (k == old) shortcode else k) to v }
                images.clear()
                entries.forEach { (k, v) -> images[k] = v }
            }
        }

    override suspend fun updateImagePack(roomId: String?, stateKey: String?, displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean): Result<Unit> =
        imagePackCall("updateImagePack") {
            val room = roomId ?: throw BeeperSdk.SdkException("The image pack has no room")
            val (type, content) = imagePackState(room, stateKey.orEmpty())
            // Other fields of the pack's info (its avatar, attribution) stay.
            val info = JsonObject(((content["pack"] as? JsonObject).orEmpty() - "usage") + imagePackInfo(displayName, usableAsEmoji, usableAsSticker))
            sendState(type, room, stateKey.orEmpty(), JsonObject(content + ("pack" to info)))
        }

    override suspend fun getRoomSummary(roomId: String, via: List<String>): MatrixRoomSummary? = try {
        primarySerializer.decodeFromString(MatrixRoomSummary.serializer(), awaitSdkJson { api.getRoomSummary(roomId, via.firstOrNull().orEmpty(), it) })
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag(logTag).w(e, "No summary of $roomId")
        null
    }

    override suspend fun fetchBridgeImagePack(bridgeName: String, accountId: String, packUrl: String): Result<JsonObject> =
        imagePackCall("fetchBridgeImagePack") {
            primarySerializer.parseToJsonElement(previewImagePackResult(bridgeName, accountId, packUrl).decodeToString()) as JsonObject
        }

    override suspend fun importImagePack(bridgeName: String, accountId: String, packId: String): Result<Unit> =
        importImagePackCall(bridgeName, accountId, packId).onFailure { Timber.tag(logTag).e(it, "importImagePack failed") }

    override suspend fun fetchAccountImagePacks(bridgeName: String, accountId: String): Result<List<app.ipc.model.ImagePackMetadata>> =
        imagePackCall("fetchAccountImagePacks") {
            primarySerializer.decodeFromString(ListSerializer(app.ipc.model.ImagePackMetadata.serializer()), awaitSdkJson { api.listImagePacks(bridgeName, accountId, it) })
        }

    // ---- what the interface names and this SDK doesn't do ----

    private fun unsupported(what: String): Nothing = throw BeeperSdk.SdkException("$what is not part of this SDK")

    override suspend fun callFeature(callname: String, feature: String): Any? = unsupported("callFeature")
    override suspend fun runPendingTasks(): Any? = null
    override suspend fun loadStorage(): Any? = null
    override suspend fun updateToken(token: String) = api.updateUIAuthToken(token)
    override suspend fun exportFile(filename: String): Any? = api.exportAccountDB(filename)
    override suspend fun loadRoom(roomId: String, highPriority: Boolean, preview: Boolean): Any? = fetchRoomState(roomId)
    override suspend fun stopSync() = stopSdk()
    override suspend fun setCustomSyncSpaces(customSyncSpaces: ArrayList<String>): Any? = unsupported("setCustomSyncSpaces")
    override suspend fun loadTimeline(timeline: String) = unsupported("loadTimeline")
    override suspend fun fetchEvents(roomId: String, eventIds: List<String?>): Any? = eventIds.filterNotNull().map { fetchEvent(roomId, it) }
    override suspend fun resolveMember(memberID: String): String = memberID
    override suspend fun handleEvent(ipcMessage: com.fenlavel.chat.booper.ipc.IPCEvent, postAction: String) {
        send(ipcMessage, postAction)
    }
    override suspend fun setCachePath(cachePath: String) = unsupported("setCachePath")
    override suspend fun abortUpload(abortID: String, eventID: String) = unsupported("abortUpload")
    override suspend fun completeTakeover(takeoverID: String) = unsupported("completeTakeover")
    override suspend fun waitForSync(timeoutSeconds: Long, eventID: String, isSmokeTest: Boolean): Any? = unsupported("waitForSync")
    override suspend fun waitForEvent(timeoutSeconds: Long, eventID: String, isSmokeTest: Boolean): Any? = unsupported("waitForEvent")
    override suspend fun updateRoomLists(leaveID: String, roomID: String, leaveLeftChats: ArrayList<String>, leaveInvites: ArrayList<String>): Any? = unsupported("updateRoomLists")
    override suspend fun sortRoster(rosterID: String, sortToWhere: String, appendToBack: Boolean): Any? = unsupported("sortRoster")
    override suspend fun removeRooms(roomsToBeRemoved: String): Any? = unsupported("removeRooms")
    override suspend fun reorderRoom(roomIDOrCreator: String, takeoverID: String, eventID: String, roomOrderString: String) = unsupported("reorderRoom")
    override suspend fun openRoom(roomIDOrCreator: String): Any? = setViewingChat(roomIDOrCreator)
    override suspend fun deleteMessages(roomIDOrCreator: String, messageIDs: List<String?>): Any? =
        messageIDs.filterNotNull().forEach { redactEvent(roomIDOrCreator, it, "") }
    override suspend fun hasRoom(roomList: String): Boolean =
        primarySerializer.parseToJsonElement(awaitSdkJson { api.getJoinedRoomIDs(it) }).let { it as kotlinx.serialization.json.JsonArray }
            .any { it.jsonPrimitive.content == roomList }
    override suspend fun readUpTo(roomID: String, eventID: String): Any? = markRoomRead(roomID, eventID)
    override suspend fun setRoomTag(roomID: String, tag: String) = addRoomTag(roomID, tag)
    override suspend fun filterEvents(eventName: String, filter: String): Any? = unsupported("filterEvents")
    override suspend fun reportEvent(event: String, detailedMetrics: Boolean): Any? = unsupported("reportEvent")
    override suspend fun sortRosterBy(rosterID: String, sortString: String, sortOrder: String): Any? = unsupported("sortRosterBy")
    override suspend fun importKeys(resetSyncLevel: ByteArray): Any? = unsupported("importKeys")
    override suspend fun submitLoginStep(rosterID: String, labelEventID: String, entityEventID: String, removeLabelPaths: Boolean): app.auth.BridgeLoginStep = unsupported("submitLoginStep")
    override suspend fun refreshRoom(roomID: String): Any? = fetchRoomState(roomID)
    override fun formatId(rosterID: String, outgoingStandard: String): String? = null
    override suspend fun getMediaPath(eventID: String, fileName: String): String? = null
    override suspend fun sendRequest(method: String, path: String): String = unsupported("sendRequest")
    override suspend fun loadMessages(roomID: String): Any? = awaitSdkJson { api.fetchMessages(roomID, "", "", true, 20, it) }
    override suspend fun setPresenceState(state: String, status: String) = unsupported("setPresenceState")
    override suspend fun editMessage(roomIDOrCreator: String, messageIDs: String, oldMessageIDs: String): Any? = unsupported("editMessage")
    override suspend fun setRoomRendevousIDs(roomID: String, archiveTakeoverID: String): Any? = unsupported("setRoomRendevousIDs")
    override suspend fun setStartTime(startTime: String) = unsupported("setStartTime")
    override suspend fun moveRoom(leaveID: String, roomID: String, roomOrderString: String): Any? = unsupported("moveRoom")
    override suspend fun setRoomOrder(roomIDOrCreator: String, roomOrderString: String) = unsupported("setRoomOrder")
    override suspend fun setSpaceOrder(roomID: String, roomOrderString: String) = unsupported("setSpaceOrder")
    override suspend fun getLastError(): SDKError? = null
    override suspend fun sendReceipt(roomID: String, recvPosToken: String, ffmpegParams: String): Any? = sendReceipt(roomID, recvPosToken)
    override suspend fun processResponses(): Any? = null
    override suspend fun cancelRequest(concurrentRequestID: String): Any? = unsupported("cancelRequest")
    override suspend fun loadRoomState(roomID: String): Any? = fetchRoomState(roomID)
    override suspend fun syncRoom(roomID: String): Any? = fetchRoomState(roomID)
    override suspend fun runCommand(roomID: String?, asyncCommand: String) = unsupported("runCommand")
    override suspend fun performServiceAction(serviceAction: String): Any? = unsupported("performServiceAction")
    override suspend fun runAsyncCommand(roomID: String, asyncCommand: String): Any? = unsupported("runAsyncCommand")
    override suspend fun setProcessingParams(roomID: String, ffmpegParams: List<String>): Any? = unsupported("setProcessingParams")
    override suspend fun cancelAsyncCommand(asyncCommandID: String) = unsupported("cancelAsyncCommand")
    override suspend fun loginWithOAuth(oAuthSessionToken: String, failOnDeviceKeyReuse: String): Any? = loginWithOAuthToken(oAuthSessionToken, failOnDeviceKeyReuse)
    override suspend fun removeRoomMessages(roomsToBeRemoved: String, roomMessages: String, roomKeyApplicable: Boolean): Any? = unsupported("removeRoomMessages")
    override suspend fun savePushNotificationSettings(roomIDOrCreator: String, permissionFlag: String, orderField: String, gridRotation: Boolean): Any? = unsupported("savePushNotificationSettings")
    override suspend fun renameDevice(deviceName: String, lastDisabledBridges: String): Any? = unsupported("renameDevice")
    override suspend fun trackEvent(eventName: String) {
        Timber.tag(logTag).d("Event $eventName")
    }
    override suspend fun generateRoomName(generateRoomNameVolume: String, n: String): Any? = unsupported("generateRoomName")
    override suspend fun startLogin(metricsFlag: String, migrateGhostMeta: String): BeeperLoginStep = unsupported("startLogin")
    override suspend fun scheduleWork(serverCapabilities: String, startIndex: String, metricsFlag: String, sliderIndex: com.fenlavel.chat.booper.core.work.WorkTask): Any? = unsupported("scheduleWork")
    override suspend fun startBridgeLogin(loginFlowID: String, serverDomain: String, filesample: Map<String, String>): app.auth.LoginStartResponse = unsupported("startBridgeLogin")
    override suspend fun continueBridgeLogin(serverCapabilities: String, startIndex: String, filesample: Map<String, String>): app.auth.LoginStartResponse = unsupported("continueBridgeLogin")
    override suspend fun flushQueue(): Any? = null
    override suspend fun getBridgeLoginStatus(localBridgeIdentitiesJSON: String, aff: String): app.auth.LoginStartResponse = unsupported("getBridgeLoginStatus")
    override suspend fun inviteUser(leaveID: String, roomID: String) {
        sendState("m.room.member", roomID, leaveID, JsonObject(mapOf("membership" to JsonPrimitive("invite"))))
    }
    override suspend fun kickUser(leaveID: String, roomID: String, entity: String): Any? = kickFromRoom(roomID, listOf(leaveID))
    override suspend fun banUser(leaveID: String, roomID: String, leaveLeftChats: String): Any? =
        sendState("m.room.member", roomID, leaveID, JsonObject(mapOf("membership" to JsonPrimitive("ban"))))
    override suspend fun unbanUser(d: String, leaveLeftChats: String): Any? = unsupported("unbanUser")
    override suspend fun storeValue(d: String, storage: String): Any? = setAccountData(d, storage)
    override suspend fun transferRoom(leaveID: String, roomID: String): Any? = unsupported("transferRoom")
    override suspend fun getBridges(): List<com.fenlavel.database.persistent.bridges.BridgeRecord> =
        getLocalBridges().map { com.fenlavel.database.persistent.bridges.BridgeRecord(it.bridgeId, it.displayName, getBridgeState(it.bridgeId)) }
    override suspend fun setBackgroundMode(avoidMonkeyPatch: Boolean): Any? = null
    override suspend fun setRoomLabel(roomID: String, labelContent: kotlinx.serialization.json.JsonPrimitive): Any? = unsupported("setRoomLabel")
    override fun getCapabilities(): kotlinx.serialization.json.JsonObject = JsonObject(emptyMap())
    override suspend fun uploadFile(roomID: String, path: String, mimeType: String, name: String, callback: (Any?, Any?) -> Any?): Any? = unsupported("uploadFile")
    override suspend fun isMember(roomID: String, userID: String): Boolean =
        runCatching { fetchRoomStateEvent(roomID, "m.room.member", userID).content?.get("membership")?.jsonPrimitive?.content == "join" }
            .getOrDefault(false)
    override suspend fun fetchProfile(userID: String): Any? = GetMatrixProfile(this, userID).invoke().getOrNull()
    override suspend fun syncNow(): Any? = api.resetNetworkConnections()
    override suspend fun resolveAlias(alias: String): Any? = joinRoom(alias, null)
    override suspend fun lookupUsers(query: String, identifiers: List<String>): LookupResult = unsupported("lookupUsers")
    override suspend fun leaveChats(target: SdkTarget, leaveLeftChats: Boolean, leaveInvites: Boolean, leaveDMs: Boolean): Any? = unsupported("leaveChats")
    override suspend fun setDisappearingTimer(d: SdkTarget, bypassCache: Boolean): Any? = unsupported("setDisappearingTimer")
    override suspend fun updateSpaceLabel(eventKey: app.velsavio.SpaceLabelWithSpaceChildren): Any? = unsupported("updateSpaceLabel")
    override suspend fun sendEvent(roomID: String, ffmpegParams: String, eventJSON: kotlinx.serialization.json.JsonObject, sendBridge: String): Any? =
        send(com.fenlavel.chat.booper.ipc.IPCEvent(type = ffmpegParams, roomId = roomID, content = eventJSON), sendBridge)
    override suspend fun createGroup(bridgeDomain: String, accountID: String, type: String, params: com.fenlavel.chat.booper.bridges.api.GroupCreateParams): Result<com.fenlavel.chat.booper.bridges.api.CreatedGroup> =
        createGroupResult(bridgeDomain, accountID, type, params)
    override suspend fun resolveIdentifierTask(bridgeID: String, remoteID: String, identifier: String): Result<com.fenlavel.chat.booper.bridges.api.LocalBridgeResolveIdentifierResponse> =
        resolveIdentifierTaskCall(bridgeID, remoteID, identifier)
    // A local bridge's capabilities come from the SDK as the provisioning API's JSON.
    override suspend fun getBridgeCapabilities(bridgeId: String): Result<com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities?> = runCatching {
        primarySerializer.decodeFromString(com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities.serializer(), GetProvisioningCapabilitiesResult(this, bridgeId)().decodeToString())
    }
}
