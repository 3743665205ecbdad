/*
 * Wraps the native Beeper SDK behind the BridgeApi interface, so the rest of the app can drive
 * Matrix sync, device verification, file transfer and local bridge logins. The SDK is built once,
 * during construction, with a callback object. Every hook on that object except trackAnalytics is
 * routed through runCallback to a matching handler function. Outgoing calls either run on
 * Dispatchers.IO through withContext or, for the start requests, are launched fire-and-forget on a
 * private IO scope. SDK results arrive as byte arrays and are decoded with the bson format into
 * typed models. The latest Matrix state and the current local login process id are held in fields
 * that both SDK callbacks and API calls read and write.
 */
package com.fenlavel.chat.booper.matrix

import account.AccountStore
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import async.DoneCallback
import com.fenlavel.analytics.AnalyticsTracker
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.matrix.ipc.MatrixState
import com.fenlavel.chat.booper.matrix.ipc.SdkFeature
import com.fenlavel.chat.booper.matrix.lag.LagSyncItemManager
import com.fenlavel.database.persistent.serialization.bson
import com.fenlavel.datastore.BooperDataStore
import errors.ErrorReporter
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicLong
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import login.LocalBridge
import login.LoginFlow
import login.LoginStep
import progress.ProgressCallback
import sdk.BeeperAPI
import sdk.SDKCallbacks
import sdk.Sdk
import timber.log.Timber

/**
 * Constructing an instance configures the SDK at once through the ffi initializer, so creation
 * also creates the matrix data folder and queries the package manager.
 */
class FFIBridge(
    application: Application,
    private val messageProcessor: IncomingMessageProcessor,
    inboxCategory: InboxCategory?,
    private val errorReporter: ErrorReporter,
    private val analytics: AnalyticsTracker,
    private val accountStore: AccountStore,
    private val lagSyncItemManager: LagSyncItemManager,
    private val dataStore: BooperDataStore,
) : BridgeApi {
    /**
     * Null until the SDK reports a state through onMatrixState or getState is called;
     * isMatrixOffline reads null as offline.
     */
    private val matrixState = MutableStateFlow<MatrixState?>(null)
    /**
     * Starts as an empty persistent set and is exposed only through getPendingRoomsFlow.
     */
    private val pendingRooms = MutableStateFlow<PersistentSet<String>>(persistentSetOf())
    /**
     * Starts at Long.MIN_VALUE. getSyncCounter returns this same AtomicLong, so every caller reads
     * and updates one shared counter.
     */
    private val syncCounter = AtomicLong(Long.MIN_VALUE)
    /**
     * Id of the one local login process being tracked, with -1 meaning none. startLocalLogin sets
     * it, waitForBridgeUpdate and the submit methods pass it to the SDK, and cancelLocalLogin
     * swaps it back to -1. Calling those before startLocalLogin sends -1, and a second
     * startLocalLogin overwrites the first id.
     */
    private val loginProcessId = AtomicLong(-1)
    /**
     * With an effectively unbounded extra buffer, emit never suspends and tryEmit never fails for
     * lack of space, so a slow collector does not hold back producers.
     */
    private val eventFlow = MutableSharedFlow<IPCEvent>(extraBufferCapacity = Int.MAX_VALUE)
    /**
     * Used only by the fire-and-forget start methods; a launched job returns nothing to the
     * caller, so a failure inside it does not reach whoever called startMatrix or startBridge.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val logTag = "FFI-LocalBridge"

    /**
     * Built eagerly during construction; every SDK call below goes through this one instance.
     */
    private val ffi: BeeperAPI = run {
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        val folder = File(application.dataDir, "matrix").also(File::mkdirs)

        Sdk.getAndConfigureBeeperSDK(
            folder.path,
            "Beeper Android (${Build.MANUFACTURER} ${Build.MODEL})",
            "4.17.64",
            try {
                application.packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                    .also { Timber.d("Has camera support: $it") }
            } catch (e: Exception) {
                Timber.e("hasCameraSupport() exception: $e")
                // If the package manager query throws, the SDK is told the device has camera
                // support rather than construction failing.
                true
            },
            object : SDKCallbacks {
                // An exception from any handler wrapped in runCallback is logged, reported and
                // then rethrown back into the SDK call.
                override fun localBridgeLoginDoneWaiting(
                    bridgeId: String?,
                    processId: Long,
                    result: ByteArray?,
                    exception: Exception?,
                ) {
                    runCallback("localBridgeDoneWaiting") {
                        localBridgeLoginDoneWaitingCallback(result, processId, exception)
                    }
                }

                override fun localBridgeStateUpdated(bridgeID: String, remoteID: String, state: String) {
                    Timber.tag(logTag).d("Local bridge state updated from FFI: $bridgeID $remoteID $state")
                    runCallback("localBridgeStateUpdated") { localBridgeStateUpdatedCallback(bridgeID) }
                }

                override fun onBackfill(
                    roomId: String,
                    backfill: ByteArray?,
                    done: DoneCallback?,
                ) {
                    runCallback("onBackfill") { onBackfillCallback(backfill, roomId, done) }
                }

                override fun onBackfillState(backfillState: ByteArray?) {
                    runCallback("onBackfillState") { onBackfillStateCallback(backfillState) }
                }

                override fun onDecryptedEvents(
                    events: ByteArray?,
                    done: DoneCallback?,
                ) {
                    runCallback("onDecryptedEvents") { onDecryptedEventsCallback(events, done) }
                }

                override fun onMatrixState(matrixState: ByteArray?) {
                    // The assignment happens only if the handler returns. If it throws,
                    // runCallback rethrows and the previous state is kept. A null result clears
                    // the state, which isMatrixOffline then reads as offline.
                    this@FFIBridge.matrixState.value = runCallback("onMatrixState") { onMatrixStateCallback(matrixState) }
                }

                override fun onSync(
                    value: ByteArray?,
                    done: DoneCallback?,
                ) {
                    runCallback("onSync") { onSyncCallback(value, done) }
                }

                override fun qrCodeScanned(txnID: String) {
                    runCallback("qrCodeScanned") { qrCodeScannedCallback(txnID) }
                }

                override fun scanQRCode(txnID: String) {
                    runCallback("scanQRCode") { scanQRCodeCallback(txnID) }
                }

                override fun showQRCode(
                    txnID: String,
                    qrData: ByteArray?,
                ) {
                    runCallback("showQRCode") { showQRCodeCallback(txnID, qrData) }
                }

                override fun showSAS(
                    txnID: String,
                    emojis: String,
                    decimals: String,
                ) {
                    runCallback("showSAS") { showSASCallback(txnID, emojis) }
                }

                override fun trackAnalytics(
                    eventName: String?,
                    jsonProperties: ByteArray?,
                ) {
                    // Uses its own runCatching instead of runCallback, so a bad payload is only
                    // logged. It is neither reported nor rethrown into the SDK.
                    runCatching {
                        // Decodes the payload as a string-to-string map and spreads it as pairs;
                        // for example {"a":"1"} becomes the single pair "a" to "1". Null bytes
                        // give no properties.
                        val properties =
                            jsonProperties
                                ?.let { bson.decodeFromString<Map<String, String>>(it.decodeToString()) }
                                ?.entries
                                ?.map { it.toPair() }
                                ?.toTypedArray() ?: emptyArray()
                        // A null event name drops the event, although the properties have already
                        // been decoded.
                        if (eventName != null) {
                            analytics.track(eventName, *properties)
                        }
                    }.onFailure {
                        Timber.tag("FFIBridge").e(it, "Failed to track SDK analytics")
                    }
                }

                override fun verificationCancelled(
                    txnID: String,
                    code: String,
                    reason: String,
                ) {
                    runCallback("verificationCancelled") {
                        verificationCancelledCallback(txnID, code, reason)
                    }
                }

                override fun verificationDone(txnID: String) {
                    runCallback("verificationDone") { verificationDoneCallback(txnID) }
                }

                override fun verificationRequested(
                    txnID: String,
                    from: String,
                ) {
                    runCallback("verificationRequested") { verificationRequestedCallback(txnID, from) }
                }
            },
            {},
        )
    }

    /**
     * The message is "SDK Callback - " followed by the operation name, and the original failure is
     * kept as the cause.
     */
    inner class CallbackException(
        operation: String,
        cause: Throwable,
    ) : RuntimeException("SDK Callback - $operation", cause)

    // Runs SDK callback work; a failure is reported and rethrown as a CallbackException.
    fun <T> runCallback(
        operation: String,
        block: () -> T,
    ): T? {
        /**
         * runCatching catches any Throwable, not only Exception. A block that returns null yields
         * null on success, which is why the return type is nullable.
         */
        val result = runCatching(block)
        if (result.isSuccess) return result.getOrNull()
        /**
         * The fallback RuntimeException covers only a failed result with no recorded cause, so the
         * cause argument is never null.
         */
        val exception = CallbackException(operation, result.exceptionOrNull() ?: RuntimeException(operation))
        Timber.tag("FFIBridge").e(exception, "Unrecoverable exception within SDK callback")
        errorReporter.report(exception)
        throw exception
    }

    /**
     * The raw feature string is logged before decoding, so a decode failure still leaves the SDK
     * output in the log.
     */
    override fun getSdkFeatures() =
        ffi.features
            .toString(Charset.defaultCharset())
            .also {
                Timber.tag("BooperDataStore").i("SDK features: $it")
            }.let {
                bson.decodeFromString<List<SdkFeature>>(it)
            }

    override fun setFeatureFlag(
        feature: String,
        value: Boolean,
    ) = ffi.setFeatureFlag(feature, value)

    override fun startLocalLogin(
        network: String,
        flowId: String,
    ): LoginStep {
        Timber.tag(logTag).d("## startLocalLogin($network, $flowId)")
        // Two SDK steps: create a process for the network and flow, then start it. The returned
        // bytes describe the first login step.
        val id = ffi.bridges.localLoginCreateProcess(network, flowId)
        val res = ffi.bridges.localLoginStartProcess(network, id)
        // The same bytes are decoded twice: first as a generic JsonObject used only for logging,
        // then as a typed LoginStep.
        Timber.tag(logTag).d(bson.decodeFromString<JsonObject>(res.decodeToString()).toString())
        return bson.decodeFromString<LoginStep>(res.decodeToString()).also {
            Timber.tag(logTag).d(it.toString())
            // The id is stored only after the typed decode succeeds. If decoding throws, the id of
            // the process just created is never recorded.
            loginProcessId.set(id)
        }
    }

    override fun getLocalLoginFlows(network: String): List<LoginFlow> {
        Timber.tag(logTag).d("## getLocalLoginFlows($network)")
        val res = ffi.bridges.getLocalLoginFlows(network)
        return bson.decodeFromString<List<LoginFlow>>(res.decodeToString()).also {
            Timber.tag(logTag).d(it.toString())
        }
    }

    override fun getLocalBridges(): List<LocalBridge> {
        Timber.tag(logTag).d("## getLocalBridges()")
        val res = ffi.bridges.bridges
        return bson.decodeFromString<List<LocalBridge>>(res.decodeToString()).also {
            Timber.tag(logTag).d(it.toString())
        }
    }

    override suspend fun waitForBridgeUpdate(bridgeID: String): LoginStep {
        Timber.tag(logTag).d("## waitForBridgeUpdate($bridgeID)")
        // localLoginProcessWaitAndBlock blocks, so it runs on the IO dispatcher and the calling
        // coroutine suspends instead of blocking its thread.
        return withContext(Dispatchers.IO) {
            val res = ffi.bridges.localLoginProcessWaitAndBlock(bridgeID, loginProcessId.get())
            bson.decodeFromString<LoginStep>(res.decodeToString()).also { Timber.tag(logTag).d(it.toString()) }
        }
    }

    override fun cancelLocalLogin(bridgeID: String) {
        Timber.tag(logTag).d("## cancelLocalLogin($bridgeID)")
        // getAndSet passes the current id to the SDK and resets the field to -1 in one atomic
        // step, so later submits no longer refer to the cancelled process.
        ffi.bridges.localLoginCancelProcess(bridgeID, loginProcessId.getAndSet(-1))
    }

    override fun submitCookies(
        bridgeId: String,
        fields: Map<String, String>,
    ): LoginStep {
        Timber.tag(logTag).d("## submitCookies($bridgeId, fields)")
        // The field map is serialized to a string and sent as bytes; String.toByteArray uses
        // UTF-8.
        val cookies = bson.encodeToString(fields).toByteArray()
        return try {
            val res = ffi.bridges.localLoginProcessSubmitCookies(bridgeId, loginProcessId.get(), cookies)
            bson.decodeFromString<LoginStep>(res.decodeToString())
        } catch (e: Exception) {
            Timber.e("exception: $e")
            throw e
        }
    }

    override fun submitUserInput(
        bridgeId: String,
        fields: Map<String, String>,
    ): LoginStep {
        Timber.tag(logTag).d("## submitUserInput($bridgeId, fields)")
        val input = bson.encodeToString(fields).toByteArray()
        // Sends the process id stored by startLocalLogin along with the serialized fields.
        val res = ffi.bridges.localLoginProcessSubmitUserInput(bridgeId, loginProcessId.get(), input)
        return bson.decodeFromString<LoginStep>(res.decodeToString()).also {
            Timber.tag(logTag).d(it.toString())
            println(input.toString())
        }
    }

    override fun startAllBridges() {
        // Returns at once; the bridges are started later on the IO scope.
        scope.launch { startAllBridgesCallback() }
    }

    override fun startBridge(bridgeId: String) {
        scope.launch { startBridgeCallback(bridgeId) }
    }

    override fun logoutAllRemotes(bridgeId: String) {
        ffi.bridges.localLogoutAllRemotes(bridgeId)
    }

    override fun sendReadReceipt(
        roomId: String,
        eventId: String,
    ) = ffi.sendReadReceipt(roomId, eventId)

    override fun userTyping(
        roomId: String,
        isTyping: Boolean,
        timeoutMs: Long,
    ) = ffi.userTyping(roomId, isTyping, timeoutMs)

    override fun startMatrix() {
        scope.launch { startMatrixCallback() }
    }

    /**
     * No known state counts as offline. For example, a null state gives true, isOnline true gives
     * false, and isOnline false gives true.
     */
    override fun isMatrixOffline() = matrixState.value?.isOnline?.not() ?: true

    /**
     * Reads the state synchronously, decodes it and also pushes it into the state flow so
     * collectors see it. The !! does not fire because a successful decode is not null, and
     * failures are rethrown by runCallback.
     */
    override fun getState(): MatrixState =
        runCallback("getMatrixState") {
            bson
                .decodeFromString<MatrixState>(ffi.matrix.state.decodeToString())
                .also { matrixState.value = it }
        }!!

    override fun getSyncCounter() = syncCounter

    /**
     * Returns the mutable flow typed as StateFlow, so callers can collect it but not assign to it.
     */
    override fun getMatrixStateFlow(): StateFlow<MatrixState?> = matrixState

    override fun getPendingRoomsFlow(): StateFlow<PersistentSet<String>> = pendingRooms

    /**
     * Returns the mutable flow itself, so callers can emit as well as collect.
     */
    override fun getEventFlow(): MutableSharedFlow<IPCEvent> = eventFlow

    /**
     * This and the suspend methods below move blocking SDK calls onto Dispatchers.IO, so callers
     * can use them from any coroutine context.
     */
    override suspend fun send(
        event: IPCEvent,
        enrichedParams: String,
    ): Any = withContext(Dispatchers.IO) { sendCallback(event, enrichedParams) }

    override suspend fun login(
        token: String,
        deviceId: String,
        userId: String,
    ) = withContext(Dispatchers.IO) { loginCallback(token, deviceId, userId) }

    override suspend fun loginWithJWT(
        homeserver: String,
        jwt: String,
    ) = withContext(Dispatchers.IO) { ffi.matrix.loginWithToken(jwt, homeserver) }

    override suspend fun startVerification(txnId: String): Any =
        withContext(Dispatchers.IO) { startVerificationCallback(txnId) }

    override suspend fun acceptVerification(txnId: String) =
        withContext(Dispatchers.IO) { ffi.matrix.acceptVerification(txnId) }

    override suspend fun cancelVerification(
        txnId: String,
        code: String,
        reason: String,
    ) = withContext(Dispatchers.IO) { cancelVerificationCallback(txnId, code, reason) }

    override suspend fun startSAS(txnId: String) =
        withContext(Dispatchers.IO) { ffi.matrix.startSAS(txnId) }

    override suspend fun confirmSAS(txnId: String) =
        withContext(Dispatchers.IO) { ffi.matrix.confirmSAS(txnId) }

    override suspend fun handleScannedQRData(rawData: ByteArray) =
        withContext(Dispatchers.IO) { handleScannedQRDataCallback(rawData) }

    override suspend fun confirmQRCodeScanned(txnId: String) =
        withContext(Dispatchers.IO) { ffi.matrix.confirmQRCodeScanned(txnId) }

    override suspend fun verifyWithKeys(
        masterKey: String,
        userKey: String,
        selfKey: String,
        backupKey: String,
    ) = withContext(Dispatchers.IO) {
        ffi.matrix.verifyWithKeys(
            masterKey,
            userKey,
            selfKey,
            backupKey,
        )
    }

    override suspend fun verify(recoveryCode: String) =
        withContext(Dispatchers.IO) { ffi.matrix.verifyWithRecoveryCode(recoveryCode) }

    override suspend fun fetchRoomState(roomID: String): Any =
        withContext(Dispatchers.IO) { fetchRoomStateCallback(roomID) }

    override suspend fun hitEndOfRoom(roomId: String) =
        withContext(Dispatchers.IO) { ffi.hitEndOfRoom(roomId) }

    override suspend fun markUnread(roomId: String) =
        withContext(Dispatchers.IO) { ffi.markUnread(roomId) }

    override suspend fun crashBridge() = withContext(Dispatchers.IO) { crashBridgeCallback() }

    override suspend fun archive(
        roomId: String,
        eventId: String,
    ) = withContext(Dispatchers.IO) { ffi.archiveWithoutStreamOrder(roomId, eventId) }

    override suspend fun beginResetCrossSigning(): Any =
        withContext(Dispatchers.IO) { beginResetCrossSigningCallback() }

    override suspend fun confirmResetCrossSigning() =
        withContext(Dispatchers.IO) { ffi.matrix.confirmResetCrossSigning() }

    override suspend fun beginUploadFile(filepath: String): Any =
        withContext(Dispatchers.IO) { beginUploadFileCallback(filepath) }

    override suspend fun completeFileUpload(
        mxcUrl: String,
        mimeType: String,
        filename: String,
        filePath: String,
        onProgress: (Long, Long) -> Unit,
    ) = withContext(Dispatchers.IO) {
        val res =
            ffi.matrix.completeFileUpload(
                mxcUrl,
                mimeType,
                filename,
                filePath,
                ProgressCallback(onProgress),
            )
        // A missing file info payload yields an empty JsonObject rather than null, so callers
        // always get an object.
        val fileInfo = res.fileInfoJSON?.decodeToString()
        if (fileInfo == null) {
            JsonObject(emptyMap())
        } else {
            bson.decodeFromString<JsonObject>(fileInfo)
        }
    }

    override suspend fun downloadFile(
        mxcUrl: String,
        encryptedFileJson: String,
        outputPath: String,
        onProgress: (Long, Long) -> Unit,
    ) = withContext(Dispatchers.IO) {
        ffi.matrix.downloadFile(mxcUrl, encryptedFileJson, outputPath, ProgressCallback(onProgress))
    }

    override suspend fun enableContentPusher(
        pushKey: String,
        pushGatewayURL: String,
    ) = withContext(Dispatchers.IO) {
        // The package name is fixed here and in disablePusher, so both calls address the same
        // pusher app id.
        ffi.matrix.enableContentPusher("com.fenlavel.android", pushKey, pushGatewayURL, true, false)
    }

    override suspend fun disablePusher(
        pushKey: String,
        pushGatewayURL: String,
    ) = withContext(Dispatchers.IO) { ffi.matrix.disablePusher("com.fenlavel.android", pushKey, pushGatewayURL) }

    override suspend fun disableAllContentPushers() =
        withContext(Dispatchers.IO) { ffi.matrix.disableAllContentPushers() }

    override suspend fun attemptDecryption(eventId: String) =
        withContext(Dispatchers.IO) { ffi.matrix.attemptToDecryptEvent(eventId) }

    override suspend fun unmuteRoom(roomId: String?) = withContext(Dispatchers.IO) { ffi.unmuteRoom(roomId) }

    override suspend fun muteRoom(roomId: String?) = withContext(Dispatchers.IO) { ffi.muteRoom(roomId) }

    override suspend fun logout() = withContext(Dispatchers.IO) { ffi.logout() }

    override suspend fun onNetworkChanged(
        wentOnline: Boolean,
    ) = withContext(Dispatchers.IO) { onNetworkChangedCallback(wentOnline) }

    override suspend fun markRead(
        roomId: String,
    ) = withContext(Dispatchers.IO) { markReadCallback(roomId) }

    override suspend fun fetchEvent(
        roomId: String,
        eventId: String,
    ): IPCEvent? =
        withContext(Dispatchers.IO) {
            // A null payload from the SDK yields null without any decode attempt.
            ffi.matrix
                .fetchEvent(roomId, eventId)
                ?.let { bson.decodeFromString<IPCEvent>(it.decodeToString()) }
        }

    override suspend fun getAccountData() =
        withContext(Dispatchers.IO) { getAccountDataCallback("im.vector.web.settings") }

    override suspend fun setAccountData(
        key: String,
        value: String,
    ) = withContext(Dispatchers.IO) { setAccountDataCallback(key, value) }

    override suspend fun addRoomTag(
        roomId: String,
        tag: String,
        order: Double,
    ) = withContext(Dispatchers.IO) { addRoomTagCallback(roomId, tag, order) }

    override suspend fun deleteRoomTag(
        roomId: String,
        tag: String,
    ) = withContext(Dispatchers.IO) { deleteRoomTagCallback(roomId, tag) }

    override suspend fun prepareMessage(roomId: String) =
        withContext(Dispatchers.IO) { ffi.matrix.prepareSendMessage(roomId) }

    override suspend fun ping() = withContext(Dispatchers.IO) { ffi.ping() }
}
