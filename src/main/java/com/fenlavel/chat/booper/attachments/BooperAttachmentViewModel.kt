/*
 * Tracks one chat attachment and its optional thumbnail, decides which of the two the UI shows,
 * and decides when downloads start. A reactive delegate loads the download rows for key and
 * thumbnailKey. Init first resolves the thumbnail, then starts the full-resolution load once
 * fullResRequested turns true, then merges attachmentState and thumbnailState into downloadState.
 * Each load watches the rows, the preferences and the auto-download flag, and either serves a
 * finished local file or passes through enqueueDownload. enqueueDownload checks for a tracked
 * entity, the user settings, a 15-minute render window and a minimum delay for each kind. UI
 * callbacks refresh the render time, lift auto-download blocks or force re-downloads after render
 * failures.
 */
package com.fenlavel.chat.booper.attachments

import android.app.Application
import androidx.lifecycle.viewModelScope
import coil3.compose.AsyncImagePainter
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.DelegateChannel
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.messages.MessageRepository
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.network.NetworkTool
import com.fenlavel.util.isUriLoadedLocalFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class BooperAttachmentViewModel(
    private val key: String,
    val thumbnailKey: String?,
    private val application: Application?,
    private val defaultDownloadLaunchReason: AttachmentDownloadLaunchReason
) : AttachmentViewModel(), KoinComponent {

    companion object {
        /**
         * Counts live instances across the process: init increments it and onCleared decrements
         * it, and the value appears only in log lines.
         */
        private val instanceCount = AtomicInteger(0)
    }

    /**
     * loadThumbnail sets this when the row's sha256 value is itself a loaded local file.
     * newLoadedState then uses it as the remote URL when the target flow holds no Loaded state
     * yet.
     */
    private var outgoingPath: String? = null

    private val logTag: String = "BooperAttachmentViewModel"

    val attachmentKey: String get() = key

    private val mediaRepository by lazy { get<AttachmentRepository>() }
    internal val messageRepository = lazy { get<MessageRepository>() }
    private val attachmentStore by lazy { get<AttachmentDecryptionKeysReDownloader>() }
    private val dataStore by lazy { get<BooperDataStore>() }
    private val networkMonitor by lazy { get<NetworkTool>() }

    /**
     * Result of the thumbnail load. emitDerivedStates uses it as the fallback candidate, and
     * reDownloadIfNecessary reads it when a thumbnail fails with FileNotFoundException.
     */
    private val thumbnailState = MutableStateFlow<MediaLoadState>(MediaLoadState.Pending)
    /**
     * Result of the full-resolution load. Only updateAttachmentState writes it, except
     * initiateDownload, which turns AutoDownloadPrevented back into Pending.
     */
    private val attachmentState = MutableStateFlow<MediaLoadState>(MediaLoadState.Pending)
    private val attachmentStateFlow = attachmentState.asStateFlow()

    /**
     * Thumbnail loads pass this as the flow that newLoadedState reads for a previous Loaded state,
     * and clearLoadState marks a Loaded value here as complete. getLoadingStateFlow exposes it as
     * a mutable flow.
     */
    private val mediaState = MutableStateFlow<MediaLoadState>(MediaLoadState.Pending)
    /**
     * The state served to the UI. emitDerivedStates writes it from whichever side
     * selectServedState picks.
     */
    private val downloadState = MutableStateFlow<MediaLoadState>(MediaLoadState.Pending)
    /**
     * Goes up by one after each forced re-download that follows a successful decryption key fixup
     * in reportLoadResult.
     */
    private val renderFailureCount = MutableStateFlow(0)

    /**
     * Gate for the full-resolution load: loadAttachment starts or restarts that load whenever this
     * flow emits true. It is set by initiateDownload, releaseResources and clearLoadState, and by
     * thumbnail paths that cannot be shown.
     */
    private val fullResRequested = MutableStateFlow(false)
    /**
     * Time of the last render attempt; enqueueDownload skips every request once this is more than
     * 15 minutes old. It starts at 0, so nothing is enqueued until setImageVisible or
     * initiateDownload sets it.
     */
    private val lastRenderTime = AtomicLong(0)
    /**
     * Time of the last enqueue for each kind, used by enqueueDownload to enforce its minimum
     * delay. The starting value of 0 lets the first attempt through.
     */
    private val lastThumbnailEnqueueTime = AtomicLong(0)
    private val lastAttachmentEnqueueTime = AtomicLong(0)
    /**
     * Path of a local generated thumbnail that is currently shown. reportLoadResult compares
     * against it to tell a failed local thumbnail from a failed downloaded one.
     */
    private val preferredThumbnailPath = AtomicReference<String?>(null)
    /**
     * clearLoadState sets this once; the isLowRes lambdas read it when later Loaded states are
     * built.
     */
    private val lowResClassified = AtomicBoolean(false)

    /**
     * Drives the attachment load's combine, so any change re-runs the enqueue check. When true,
     * allowEnqueueDownload skips the preference checks and resolveLaunchReason returns
     * USER_INTERACTION.
     */
    private val autoDownloadAllowed = MutableStateFlow<Boolean>(false)

    /**
     * The first lambda accepts a change batch only if it holds a download change for key or
     * thumbnailKey. The second loads both rows in one query and splits them by uri into DbData.
     */
    private val delegate = BeeperReactiveData<DbData>(
        viewModelScope,
        { changes -> changes.any { it is Change2.Download && it.uri in setOfNotNull(key, thumbnailKey) } },
        {
            val attachments = mediaRepository.getAttachmentsByIds(listOfNotNull(key, thumbnailKey))
            val attachment = attachments.firstOrNull { it.uri == key }
            // This stays null when no thumbnailKey was passed, even if the attachment row names
            // its own thumbnail; loadThumbnail reads that from the row instead.
            val thumbnailAttachment = if (thumbnailKey != null) {
                attachments.firstOrNull { it.uri == thumbnailKey }
            } else {
                null
            }
            DbData(attachment, thumbnailAttachment)
        },
        DelegateChannel.ATTACHMENT
    )

    override fun getDownloadProgressFlow(): MutableStateFlow<MediaLoadState> = downloadState
    override fun getPainterStateFlow(): MutableStateFlow<Int> = renderFailureCount
    override fun getVisibleAttachmentFlow(): StateFlow<MediaLoadState> = attachmentStateFlow
    override fun getCurrentCacheKey(): String = key
    override fun getLoadingStateFlow(): MutableStateFlow<MediaLoadState> = mediaState

    override fun setAutoDownload(enabled: Boolean) {
        autoDownloadAllowed.value = enabled
    }

    /**
     * Called for a blocked download. Clearing AutoDownloadPrevented lets the UI leave its blocked
     * state, and fullResRequested starts the full load if it is not running yet. Refreshing
     * lastRenderTime reopens the 15-minute window. Setting autoDownloadAllowed re-runs the
     * attachment combine with allowAuto true, so the preference checks are skipped.
     */
    override fun initiateDownload() {
        attachmentState.update { currentState ->
            if (currentState is MediaLoadState.AutoDownloadPrevented) {
                MediaLoadState.Pending
            } else {
                currentState
            }
        }

        val previous = fullResRequested.getAndUpdate { true }
        Logger.tag(logTag)
        Logger.i("Initiated previously blocked download: true (previously full-res: $previous)")
        lastRenderTime.set(System.currentTimeMillis())
        autoDownloadAllowed.value = true
    }

    override fun setPainterState(
        path: String,
        success: AsyncImagePainter.State.Success,
        aspect: Float?
    ) {
        // Orientation check. A 1200x800 painter gives 1.5; with a stored aspect of 0.75, one value
        // is above 1 and the other is not, so the ratio is persisted. A stored aspect of 1.2
        // leaves it unchanged, and a missing aspect always persists.
        val painterSize = success.painter.intrinsicSize
        val aspectRatio = painterSize.width / painterSize.height
        if (aspect == null || ((aspectRatio > 1.0f) != (aspect > 1.0f))) {
            viewModelScope.launch {
                persistThumbnailRatio(aspectRatio, path)
            }
        }
    }

    override fun updateDownloadProgress(path: String, progress: Float, aspect: Float?) {
        // The progress value is persisted through persistLottieThumbnailRatio only while no aspect
        // is known.
        if (aspect == null) {
            viewModelScope.launch {
                persistLottieThumbnailRatio(progress, path)
            }
        }
    }

    /**
     * Refreshing lastRenderTime keeps enqueueDownload's 15-minute window open. A retry happens
     * only when the attachment state is Displayable, and USER_INTERACTION makes the minimum delay
     * zero. allowAuto defaults to autoDownloadAllowed as read inside the coroutine, so it already
     * sees the value set here.
     */
    override fun setImageVisible(alwaysAllowAutoDownload: Boolean) {
        lastRenderTime.set(System.currentTimeMillis())
        if (alwaysAllowAutoDownload) {
            autoDownloadAllowed.value = true
        }

        viewModelScope.launch {
            val state = attachmentState.value
            if (state !is MediaLoadState.Displayable) return@launch

            Logger.tag(logTag)
            Logger.d("Try rendering previously error'ed or blocked for $key, check for retry")
            val reason = if (alwaysAllowAutoDownload) {
                AttachmentDownloadLaunchReason.USER_INTERACTION
            } else {
                defaultDownloadLaunchReason
            }
            // The false first argument selects the attachment enqueue timestamp. state.isActive
            // goes into the parameter that enqueueDownload checks as its tracked-entity flag.
            enqueueDownload(
                false,
                key,
                state.isActive,
                ::updateAttachmentState,
                reason = reason
            )
        }
    }

    /**
     * Decides whether a render error should trigger a re-download. Local file keys never do. A
     * missing file re-checks the state of the side that failed, and a runtime error on the full
     * attachment tries a decryption key fixup first. Other errors, a null throwable and runtime
     * errors on thumbnails are ignored.
     */
    override fun reportLoadResult(originalMessageId: String, path: String, thumbnail: Boolean, throwable: Throwable?) {
        if (key.startsWith("file://")) {
            Logger.tag(logTag)
            Logger.v("Render error affects local file $key, do not consider re-download")
            return
        }

        if (throwable is FileNotFoundException) {
            Logger.tag(logTag)
            Logger.i("Render error is FileNotFoundException, try re-downloading $path (thumbnail: $thumbnail)")
            if (thumbnail) {
                // If the failing path is the local generated thumbnail, it is cleared and the
                // thumbnail is reloaded without preferring local files. compareAndSet clears it
                // only when the paths match.
                if (preferredThumbnailPath.compareAndSet(path, null)) {
                    reDownloadThumbnailIfNecessary()
                    return
                }
                reDownloadIfNecessary(path, thumbnailState.value) { state ->
                    updateThumbnailState(state)
                }
                return
            }
            reDownloadIfNecessary(path, attachmentState.value) { state ->
                updateAttachmentState(state)
            }
            return
        }

        // IllegalStateException is itself a RuntimeException, so this branch catches any runtime
        // error on the full attachment.
        if ((throwable is IllegalStateException || throwable is RuntimeException) && !thumbnail) {
            viewModelScope.launch {
                val attachment = mediaRepository.getAttachmentById(key)
                if (attachment == null) {
                    Logger.tag(logTag)
                    Logger.i("Render error is not related to an existing attachment entity, omit re-downloading $path")
                    return@launch
                }

                // A re-download happens only if the fixup reports success. The counter bump
                // afterwards changes the painter state flow that observers read.
                val keysFixed = attachmentStore.attemptDecryptionKeyFixup(originalMessageId, attachment)
                if (!keysFixed) return@launch

                mediaRepository.forceReDownload(
                    key,
                    "Rendered with error: $throwable",
                    resolveLaunchReason()
                )
                renderFailureCount.value = renderFailureCount.value + 1
            }
        }
    }

    /**
     * Setting autoDownloadAllowed here also makes later automatic requests use USER_INTERACTION
     * through resolveLaunchReason.
     */
    override fun retryLoad() {
        viewModelScope.launch {
            mediaRepository.forceReDownload(
                key,
                "User clicked retry",
                AttachmentDownloadLaunchReason.USER_INTERACTION
            )
        }
        autoDownloadAllowed.value = true
    }

    /**
     * Only requests the full-resolution load; loadAttachment reacts to the flag.
     */
    override fun releaseResources() {
        fullResRequested.value = true
    }

    /**
     * forced is the allowAuto value from enqueueDownload. Preferences are checked in order, each
     * read once through first(). Foreground downloads turned on allows the download. Otherwise,
     * background downloads turned off denies it, and Wi-Fi-only without Wi-Fi denies it. Anything
     * else allows it.
     */
    private suspend fun allowEnqueueDownload(forced: Boolean): Boolean {
        if (forced) return true

        val isFgEnabled = dataStore.observe(
            AppPrefs.foregroundMediaDownloads,
            PreferenceScope.GlobalScope
        ).first()
        if (isFgEnabled) return true

        val isBgEnabled = dataStore.observe(
            AppPrefs.bgMediaDownloads,
            PreferenceScope.GlobalScope
        ).first()
        if (!isBgEnabled) {
            Logger.tag(logTag)
            Logger.i("Disallow enqueueing download for $key from VM due to disabled background downloads")
            return false
        }
        val wifiOnly = dataStore.observe(
            AppPrefs.bgMediaWifiOnly,
            PreferenceScope.GlobalScope
        ).first()
        if (wifiOnly && !networkMonitor.isWifiConnected()) {
            Logger.tag(logTag)
            Logger.i("Disallow enqueueing download for $key from VM due to disabled background downloads if not on wifi")
            return false
        }
        return true
    }

    /**
     * Gates a download request. forced only selects which enqueue timestamp is used (thumbnail or
     * attachment), thumbnail acts as the tracked-entity flag, and allowAuto decides whether user
     * preferences are bypassed. The request that is sent uses resolveLaunchReason(), not reason.
     */
    private suspend fun enqueueDownload(
        forced: Boolean,
        path: String,
        thumbnail: Boolean,
        callback: (MediaLoadState) -> Unit,
        allowAuto: Boolean = autoDownloadAllowed.value,
        reason: AttachmentDownloadLaunchReason? = null
    ) {
        if (!thumbnail) {
            // reason may be null, and the default reason counts as well. If either one is avatar
            // or inline image, a download without a tracked entity still goes through.
            val reasons = listOf(reason, defaultDownloadLaunchReason)
            // Without a tracked entity, only downloads for renderable inline images or avatars are allowed
            if (reasons.none {
                    it in listOf(
                        AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR,
                        AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE
                    )
                }
            ) {
                Logger.tag(logTag)
                Logger.w("Skip enqueueing download for $path from VM to avoid race condition for decryption keys")
                return
            }
            Logger.tag(logTag)
            Logger.w("Enqueue download for $path from VM despite not having an entity tracked, is $reason / $defaultDownloadLaunchReason")
        }

        if (!allowEnqueueDownload(allowAuto)) {
            // Reports the block so the UI can offer a manual download; no enqueue timestamp is
            // recorded.
            callback(
                MediaLoadState.AutoDownloadPrevented(
                    System.currentTimeMillis(),
                    thumbnail
                )
            )
            Logger.tag(logTag)
            Logger.i("Skip enqueueing download for $path from VM due to user setting")
            return
        }

        val currentTime = System.currentTimeMillis()
        val lastRender = lastRenderTime.get()
        val maxAge = 900000 // 15 minutes

        // Example: with lastRender still 0 and maxAge 900000, the sum is always earlier than now,
        // so nothing is enqueued until a render is recorded.
        if (lastRender + maxAge < currentTime) {
            Logger.tag(logTag)
            Logger.w("Skip enqueueing download for $path, it's been a while since last trying to render it")
            return
        }

        // Calls from loadAttachmentOrThumbnail pass no reason, so only an explicit
        // USER_INTERACTION gets the zero delay. Every other request waits 15 minutes or 1 minute,
        // depending on canUseWorkerless.
        val minDelay = if (reason == AttachmentDownloadLaunchReason.USER_INTERACTION) {
            0
        } else {
            val canUseWorkerless = WorkRequests.AttachmentDownload.canUseWorkerless(
                path,
                reason ?: resolveLaunchReason(),
                null
            )
            if (canUseWorkerless) {
                900000
            } else {
                60000
            }
        }

        val lastEnqueueTime = if (forced) {
            lastThumbnailEnqueueTime
        } else {
            lastAttachmentEnqueueTime
        }

        var shouldEnqueue = false
        // Atomic check-and-store of the timestamp. Example: minDelay 60000 and the last enqueue at
        // 1,000,000. At 1,030,000 the gap is 30000, so the old time is kept and the request is
        // skipped; at 1,060,000 the gap reaches 60000, so the new time is stored.
        val updatedTime = lastEnqueueTime.updateAndGet { timestamp ->
            if (currentTime - timestamp >= minDelay) {
                shouldEnqueue = true
                currentTime
            } else {
                timestamp
            }
        }

        if (!shouldEnqueue) {
            Logger.tag(logTag)
            Logger.w("Skip enqueueing download for $path, last attempt is recent enough ($updatedTime - $reason)")
            return
        }

        mediaRepository.startDownload(
            path,
            resolveLaunchReason()
        )
    }

    /**
     * Used for every download request sent from here, so once auto download is allowed, later
     * automatic requests are sent as USER_INTERACTION.
     */
    private fun resolveLaunchReason(): AttachmentDownloadLaunchReason {
        return if (autoDownloadAllowed.value) {
            AttachmentDownloadLaunchReason.USER_INTERACTION
        } else {
            defaultDownloadLaunchReason
        }
    }

    /**
     * Used for downloadState. A Loaded served state is rebuilt with previous's local path as its
     * thumbnail path, keeping its own path, isVideo and isComplete. Other states pass through
     * unchanged.
     */
    private suspend fun emitWithPreviousLoaded(
        flow: MutableStateFlow<MediaLoadState>,
        state: MediaLoadState,
        previous: MediaLoadState
    ) {
        val toEmit = if (state is MediaLoadState.Loaded) {
            newLoadedState(
                flow,
                state.localPath,
                state.isVideo,
                state.isComplete,
                (previous as? MediaLoadState.Loaded)?.localPath
            )
        } else {
            state
        }
        flow.emit(toEmit)
    }

    /** Returns the state to serve first, falling back to [other] when it is the better choice. */
    private fun selectServedState(
        state: MediaLoadState,
        name: String,
        other: MediaLoadState,
        otherName: String
    ): Pair<MediaLoadState, MediaLoadState> {
        // The rules are tried in order. The first match serves other and returns state as the
        // second element; if none matches, state is served. Example: a Pending attachment with a
        // Loaded thumbnail serves the thumbnail.
        if (state is MediaLoadState.Invalid) {
            Logger.tag(logTag)
            Logger.d("Serve $otherName media as $name due to invalidated state")
            return Pair(other, state)
        }
        val otherIsLoaded = other is MediaLoadState.Loaded
        if (otherIsLoaded && state !is MediaLoadState.Loaded) {
            Logger.tag(logTag)
            Logger.d("Serve $otherName media as $name due to Loaded state")
            return Pair(other, state)
        }
        // An attachment that is still pending or has failed shows the thumbnail's progress while
        // the thumbnail downloads.
        if (other is MediaLoadState.Loading && (state is MediaLoadState.Pending || state is MediaLoadState.Error)) {
            Logger.tag(logTag)
            Logger.d("Serve $otherName media as $name due to Idle/Error state")
            return Pair(other, state)
        }
        val otherLoaded = if (otherIsLoaded) other else null
        // When both are Loaded, the thumbnail is still served if it is not complete while the
        // attachment is complete.
        if (otherLoaded != null && !otherLoaded.isComplete) {
            val loaded = state as? MediaLoadState.Loaded
            if (loaded != null && loaded.isComplete) {
                Logger.tag(logTag)
                Logger.d("Serve $otherName media as $name due to low-res preference")
                return Pair(other, state)
            }
        }
        Logger.tag(logTag)
        Logger.d("Serve real $name state ${state.javaClass.name}")
        return Pair(state, other)
    }

    /**
     * Checks the filesystem off the main thread.
     */
    private suspend fun isOutgoingAttachment(path: String): Boolean = withContext(Dispatchers.IO) {
        isUriLoadedLocalFile(path)
    }

    /**
     * Loads one side and returns the Job of its observer. A path that is already a loaded local
     * file is reported at once. A file: path that is not loaded makes a thumbnail load request the
     * full attachment instead. The default flag flow for thumbnails is a constant false, so
     * thumbnail loads never bypass user preferences.
     */
    private suspend fun loadAttachmentOrThumbnail(
        thumbnail: Boolean,
        isLowRes: () -> Boolean,
        path: String,
        attachmentFlow: MutableStateFlow<MediaLoadState>,
        callback: (MediaLoadState) -> Unit,
        hasEntity: Boolean,
        autoDownloadFlow: Flow<Boolean> = if (thumbnail) flowOf(false) else autoDownloadAllowed
    ): Job {
        val tag = if (thumbnail) "thumbnail" else "attachment"
        Logger.tag(logTag)
        Logger.d("Loading $tag for key: $path - $this")

        if (!isUriLoadedLocalFile(path)) {
            if (path.startsWith("file:")) {
                if (thumbnail) {
                    Logger.tag(logTag)
                    Logger.w("This $tag is a file:, it's not loaded - $path - $this - require full res")
                    fullResRequested.value = true
                } else {
                    Logger.tag(logTag)
                    Logger.w("This $tag is a file:, it's not loaded - $path - $this - can probably not do anything!!")
                }
            }
        } else {
            Logger.tag(logTag)
            Logger.d("This $tag is a file:, it's loaded - $path - $this")
            val state = withContext(Dispatchers.IO) {
                newLoadedState(attachmentFlow, path, thumbnail, isLowRes(), null)
            }
            callback(state)
        }

        // Re-evaluates enqueueing whenever the DB rows, any global preference, or the
        // auto-download flag changes. Nothing is enqueued while the path is already a loaded local
        // file; a row whose download finished is served from its file.
        return combine(
            delegate.data.distinctUntilChanged(),
            dataStore.userPrefsData,
            autoDownloadFlow
        ) { data, _, allowAutoDownload ->
            val row = listOfNotNull(data.attachment, data.thumbnailAttachment).firstOrNull { it.uri == path }
            // A row is served from its file only when it is marked downloaded and its local uri is
            // actually present.
            val downloaded = row?.localUri?.takeIf { row.downloaded && isUriLoadedLocalFile(it) }
            if (downloaded != null) {
                callback(withContext(Dispatchers.IO) { newLoadedState(attachmentFlow, downloaded, thumbnail, isLowRes(), null) })
            } else if (!isUriLoadedLocalFile(path)) {
                // thumbnail goes into the forced slot, which picks the thumbnail timestamp, and
                // hasEntity goes into the tracked-entity slot.
                enqueueDownload(thumbnail, path, hasEntity, callback, allowAutoDownload)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Builds a Loaded state, deriving the remote URL from what flow currently holds; the metadata
     * is read on IO.
     */
    private suspend fun newLoadedState(
        flow: MutableStateFlow<MediaLoadState>,
        path: String,
        thumbnail: Boolean,
        loaded: Boolean,
        thumbPath: String?
    ): MediaLoadState.Loaded {
        val oldLoaded = (flow.value as? MediaLoadState.Loaded)
        // Example: if flow holds Loaded(localPath A, remoteUrl R), a new path B gives remote URL
        // A, while path A keeps R. Without a Loaded value, outgoingPath is used, or else path
        // itself.
        val newRemoteUrl = oldLoaded?.let { old ->
            if (old.localPath != path) old.localPath else old.remoteUrl
        } ?: (outgoingPath ?: path)

        val debugMetadata = withContext(Dispatchers.IO) {
            debugMetadata(path)
        }

        return MediaLoadState.Loaded(
            path,
            newRemoteUrl,
            thumbPath,
            thumbnail,
            loaded,
            debugMetadata
        )
    }

    /**
     * Acts only on a Loaded state whose path is no longer a loaded local file. It shows Loading
     * and forces a re-download of key, also when it was called for a thumbnail path.
     */
    private fun reDownloadIfNecessary(
        path: String?,
        currentMediaState: MediaLoadState,
        updateMediaState: (MediaLoadState) -> Unit
    ) {
        viewModelScope.launch {
            Logger.tag(logTag)
            Logger.d("reDownloadIfNecessary: checking path=$path, mediaState=$currentMediaState")

            if (currentMediaState !is MediaLoadState.Loaded) {
                Logger.tag(logTag)
                Logger.d("reDownloadIfNecessary: file still exists or not loaded state, no action needed")
                return@launch
            }

            if (!isUriLoadedLocalFile(path)) {
                Logger.tag(logTag)
                Logger.w("RE-DOWNLOAD TRIGGERED: File was marked loaded but no longer exists! path=$path, key=$key, mediaState=$currentMediaState")

                // Moves the UI off the missing file before the re-download request goes out.
                updateMediaState(MediaLoadState.Loading(0.0, "File cleared from cache"))
                mediaRepository.forceReDownload(
                    key,
                    "File does not exist (VM-02)",
                    resolveLaunchReason()
                )
            } else {
                Logger.tag(logTag)
                Logger.d("reDownloadIfNecessary: file still exists or not loaded state, no action needed")
            }
        }
    }

    private fun updateAttachmentState(state: MediaLoadState) {
        val old = attachmentState.getAndUpdate { state }
        Logger.tag(logTag)
        Logger.d("Attachment state: $state, old: $old, key: $key")
    }

    private fun updateThumbnailState(state: MediaLoadState) {
        val old = thumbnailState.getAndUpdate { state }
        Logger.tag(logTag)
        Logger.d("Thumbnail state: $state, old: $old, key: $key")
    }

    /**
     * Releases the delegate after the base class has been cleared.
     */
    override fun onCleared() {
        val remaining = instanceCount.decrementAndGet()
        Logger.tag(logTag)
        Logger.v("Clear AttachmentVM for $key, #$remaining")
        super.onCleared()
        delegate.close()
    }

    /**
     * Runs once; later calls return at once. Marks a Loaded value in mediaState as complete,
     * retrying compareAndSet if another writer changed the value in between, and stops if the
     * value is not Loaded. It then requests full resolution.
     */
    override fun clearLoadState() {
        if (lowResClassified.getAndSet(true)) return

        Logger.tag(logTag)
        Logger.d("Classifying server-provided thumbnail for $key as low-res and prefer full-res")

        while (true) {
            val old = mediaState.value
            if (old is MediaLoadState.Loaded) {
                val updated = old.copy(isComplete = true)
                if (mediaState.compareAndSet(old, updated)) break
            } else break
        }

        fullResRequested.value = true
    }

    /**
     * Reloads the thumbnail without preferring a local generated file, after that file failed to
     * render.
     */
    private fun reDownloadThumbnailIfNecessary() {
        viewModelScope.launch {
            loadThumbnail(false)
        }
    }

    /**
     * Resolution order: a local generated thumbnail (only when preferred and present), then the
     * thumbnailKey passed in, otherwise the thumbnail named by the attachment row. With no row, or
     * no thumbnail in the row, the thumbnail becomes Invalid and full resolution is requested, so
     * the attachment is served.
     */
    private suspend fun loadThumbnail(preferLocalThumbnail: Boolean) {
        // Suspends until the delegate has produced its first row load.
        val attachment = delegate.data.first().attachment
        val outgoingCandidate = attachment?.sha256
        // sha256 is checked as a local path; when it is one, newLoadedState later uses it as the
        // fallback remote URL.
        if (outgoingCandidate != null && isOutgoingAttachment(outgoingCandidate)) {
            outgoingPath = outgoingCandidate
        }

        if (preferLocalThumbnail) {
            val localThumbnailPath = attachment?.localGeneratedThumbnailUri
            if (localThumbnailPath != null && isUriLoadedLocalFile(localThumbnailPath)) {
                Logger.tag(logTag)
                Logger.i("Prefer local generated thumbnail for key $key at $localThumbnailPath")
                // Remembered so that reportLoadResult can recognise a render failure of this file.
                preferredThumbnailPath.set(localThumbnailPath)
                val state = withContext(Dispatchers.IO) {
                    newLoadedState(thumbnailState, localThumbnailPath, false, false, null)
                }
                updateThumbnailState(state)
                return
            }
        }
        preferredThumbnailPath.set(null)

        if (thumbnailKey == null) {
            if (attachment == null) {
                Logger.tag(logTag)
                Logger.i("No attachment for key $key found yet, don't observe thumbnails")
                fullResRequested.emit(true)
                updateThumbnailState(MediaLoadState.Invalid)
                return
            }
            val entityThumbnailId = attachment.thumbnailUri
            if (entityThumbnailId == null) {
                Logger.tag(logTag)
                Logger.d("No thumbnail for key $key found, don't observe thumbnails")
                fullResRequested.emit(true)
                updateThumbnailState(MediaLoadState.Invalid)
                return
            }
            // The initial check runs in its own IO coroutine, so init moves on to loadAttachment
            // without waiting for it.
            viewModelScope.launch(Dispatchers.IO) {
                loadAttachmentOrThumbnail(
                    true,
                    { lowResClassified.get() },
                    entityThumbnailId,
                    mediaState,
                    ::updateThumbnailState,
                    true
                )
            }
            return
        }

        Logger.tag(logTag)
        Logger.d("Load thumbnail for key $key as passed: $thumbnailKey")
        loadAttachmentOrThumbnail(
            true,
            { lowResClassified.get() },
            thumbnailKey,
            mediaState,
            ::updateThumbnailState,
            true
        )
    }

    /**
     * Each true emission cancels the previous observer and starts a new full-resolution load. A
     * StateFlow emits only on change, so setting true again does not restart the load. hasEntity
     * is read from the first row load each time a load starts.
     */
    private fun loadAttachment() {
        var loadJob: Job? = null
        fullResRequested.onEach { fullRes ->
            if (fullRes) {
                loadJob?.cancel()
                loadJob = loadAttachmentOrThumbnail(
                    false,
                    { lowResClassified.get() },
                    key,
                    attachmentState,
                    ::updateAttachmentState,
                    delegate.data.first().attachment != null
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Re-runs selectServedState whenever either side changes and writes the result to
     * downloadState.
     */
    private fun emitDerivedStates() {
        combine(attachmentState, thumbnailState) { attachment, thumbnail ->
            val (served, other) = selectServedState(attachment, "attachment", thumbnail, "thumbnail")
            emitWithPreviousLoaded(downloadState, served, other)
        }.launchIn(viewModelScope)
    }

    /**
     * Rows for key and thumbnailKey; either one is null when it is not in the database yet.
     */
    data class DbData(
        val attachment: AttachmentDownload?,
        val thumbnailAttachment: AttachmentDownload?
    )

    /**
     * The thumbnail is resolved first and may set fullResRequested. loadAttachment still sees that
     * value because a StateFlow hands its current value to new collectors. emitDerivedStates is
     * started last.
     */
    init {
        val instanceNum = instanceCount.incrementAndGet()
        Logger.tag(logTag)
        Logger.d("Init AttachmentVM for $key, #$instanceNum")

        viewModelScope.launch {
            loadThumbnail(true)
            loadAttachment()
            emitDerivedStates()
        }
    }
}
