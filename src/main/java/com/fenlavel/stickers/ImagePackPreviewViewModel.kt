/*
 * Drives an image-pack preview sheet. It takes a clicked sticker message or an import target,
 * works out which pack is meant, loads that pack, and publishes the result as
 * ImagePackPreviewState through a StateFlow. Each open request increments latestRequestId, cancels
 * the previous job and resets the state to a loading placeholder. When a request finishes, it
 * clears the loading flag only if no newer request has started since. Loading tries the locally
 * imported pack first, then a remote fetch from a bridge endpoint or from Matrix room state. For
 * Matrix references it finally falls back to a one-image placeholder. Two separate actions act on
 * the open preview: one imports a Matrix pack by joining its room and enabling it in account data,
 * and one removes an imported bridged pack by enqueueing sticker work for each source; both end by
 * calling clearPreview.
 */
package com.fenlavel.stickers


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.json.accountdata.ImagePackRoomsAccountData
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.ImagePacksChanged
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackGlobalSelectionEntity
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelUtils
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.media.sticker.ImagePackRef
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.partOneSuffixPattern
import com.fenlavel.media.sticker.ParsedImagePack
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.groupByPackKey
import com.fenlavel.media.sticker.groupImagePacks
import com.fenlavel.media.sticker.parseImagePackContent
import com.fenlavel.media.sticker.parseRoomImagePack
import com.fenlavel.media.sticker.toImagePackSummary
import com.fenlavel.perf.withTransactionLogged
import app.json.Serializers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import matrix.roomIdWithVia
import matrix.serverNameOf
import matrix.viaQueryString
import matrix.viaWithServer
import qs.a_2
import stickerpacks.toStickerPack
import java.util.concurrent.CancellationException

class ImagePackPreviewViewModel(
    private val database: BeeperRoomDatabase,
    private val imagePackDao: ImagePackDao,
    private val imagePackReferenceDao: ImagePackReferenceDao,
    private val roomDao: RoomDao2,
    private val spaceHierarchyResolver: SpaceHierarchyResolver,
    private val networkCapabilities: NetworkCapabilitiesRepository,
    private val sdk: BeeperSdk,
    private val context: Context,
    private val analytics: Analytics,
) : ViewModel() {
    /**
     * Most writers use update with copy so that unrelated flags, such as isImportingMatrixPack,
     * survive. clearPreview is the exception: it replaces the whole value with a fresh default
     * state.
     */
    private val mutableState = MutableStateFlow(ImagePackPreviewState())
    val state: StateFlow<ImagePackPreviewState> = mutableState.asStateFlow()

    /**
     * Holds the coroutine of the current open request, so the next request or clearPreview can
     * cancel it. The coroutines launched by importMatrixPack and removeImportedPack are not stored
     * here, so clearPreview does not cancel them.
     */
    private var job: Job? = null
    /**
     * Counter that goes up on every open request and on every clear. Each request keeps the value
     * it received and compares it on finishing. Example: request A gets 1, then request B gets 2
     * and cancels A; A's finally sees 2 ≠ 1 and leaves B's loading flag and job untouched.
     */
    private var latestRequestId = 0L

    /**
     * The reason is always ImportFinished. The lookup order (local pack, then remote preview, then
     * log only) lives in openImportedTarget.
     */
    fun openAfterImport(target: ImagePackImportTarget) {
        openPreview {
            openImportedTarget(target)
        }
    }

    /**
     * If neither the local pack nor the remote preview yields any items, only a log line is
     * written. The state then stays as beginPreviewLoad left it, with pack null, until the finally
     * clears isLoadingPreview.
     */
    fun openImportTarget(target: ImagePackImportTarget) {
        openPreview {
            val importedPack = loadImportedPack(target)
            if (importedPack != null) {
                applyPreviewState(
                    pack = importedPack.pack,
                    target = target,
                    reason = ImagePackPreviewReason.ImportFinished,
                    removableSources = importedPack.removableSources,
                )
                // This return leaves only the block; the finally in openPreview still runs for
                // this request.
                return@openPreview
            }

            // Reached when no local group matched or the local packs had no images. The remote
            // result has no removable sources, because nothing is installed locally.
            val previewPack = loadRemotePreviewPack(target)
            if (previewPack != null) {
                applyPreviewState(previewPack, target, ImagePackPreviewReason.ImportFinished)
                return@openPreview
            }

            logNoPreview(target)
        }
    }

    /**
     * Unlike openPreview, the state is reset inside the coroutine, and only after a supported
     * target has been resolved. An unsupported message therefore returns early and leaves the
     * current state as it is.
     */
    @Synchronized
    fun openFromMessage(
        message: MessageEntity,
        allowMatrixImagePackReferences: Boolean,
    ) {
        // The id is taken under the lock, before launching, so two quick clicks get distinct ids
        // in click order.
        latestRequestId++
        val requestId = latestRequestId
        // Cancellation is cooperative: the older load stops at its next suspension point instead
        // of overwriting the new one.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // The bridged target is resolved first. The Matrix reference lookup runs only when
            // there is no bridged target and the caller allows Matrix references.
            val target = message.toImportTargetOrNull()
            val matrixTarget = when {
                target == null && allowMatrixImagePackReferences -> message.toMatrixImportTargetOrNull()
                else -> null
            }
            if (target == null && matrixTarget == null) {
                a_2.a.m("ImagePackPreviewVM")
                a_2.a.a(
                    "Image pack preview unsupported for message=" +
                        "${message.roomId}/${message.originalId}",
                )
                return@launch
            }
            val bridgedStickerInfo = message.bridgedStickerInfo
            a_2.a.m("ImagePackPreviewVM")
            a_2.a.a(
                "Clicked sticker for image pack preview message=" +
                    "${message.roomId}/${message.originalId}" +
                    " packUrl=${bridgedStickerInfo?.packUrl.orEmpty()}" +
                    " network=${bridgedStickerInfo?.network.orEmpty()}" +
                    " hasBridgeInfo=${bridgedStickerInfo != null}",
            )

            // The previous pack is cleared and the loading flag set only now, once it is known
            // that a preview will be attempted.
            beginPreviewLoad()
            try {
                // At most one branch runs: a bridged target takes precedence over a Matrix target.
                if (target != null) {
                    openClickedTarget(
                        message = target,
                        launchReason = null,
                    )
                } else if (matrixTarget != null) {
                    openClickedMatrixTarget(
                        message = matrixTarget,
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown unchanged; the finally below still runs.
                throw e
            } finally {
                // Clears loading and job only if this request is still the latest one.
                onPreviewRequestFinished(requestId)
            }
        }
    }

    /**
     * Does nothing unless the current preview holds a Matrix target. The state is read once at the
     * start, so a later change to the preview does not change which room is imported.
     */
    fun importMatrixPack() {
        viewModelScope.launch(Dispatchers.IO) {
            val target = mutableState.value.matrixTarget ?: return@launch
            analytics.track(
                "Matrix Image Pack Import Clicked",
                *target.analyticsProperties(),
            )
            // Set for the whole attempt. The finally resets it on success, on failure and on
            // cancellation. On success clearPreview has already replaced the state, so the finally
            // writes false onto the fresh default.
            mutableState.update { it.copy(isImportingMatrixPack = true) }
            try {
                // The join URI uses the source room id plus via servers. viaWithServer merges the
                // sender's server with the via list stored in the reference.
                val roomUri = roomIdWithVia(
                    target.sourceRoomId,
                    viaWithServer(serverNameOf(target.senderId), target.via),
                )
                // The steps run in order: join the room, save the global selection, then notify
                // ImagePacksChanged. If the join throws, nothing is saved and the catch below
                // runs.
                sdk.joinRoom(roomUri)
                enableMatrixPackGlobally(target.sourceRoomId, target.stateKey)
                ChangeDelegateRegistry.notifyChange(ImagePacksChanged)
                analytics.track(
                    "Matrix Image Pack Import Succeeded",
                    *target.analyticsProperties(),
                )
                // The coroutine runs on IO, so the Toast is shown from Main.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.image_pack_preview_import_success, Toast.LENGTH_SHORT).show()
                }
                // On success the preview is closed and its state reset.
                clearPreview()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                a_2.a.m("ImagePackPreviewVM")
                a_2.a.e(
                    e,
                    "Failed to import Matrix image pack roomId=${target.sourceRoomId} stateKey=${target.stateKey}",
                )
                analytics.logTrackedImportFailure(target, e)
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.image_pack_preview_import_failed, Toast.LENGTH_SHORT).show()
                }
            } finally {
                mutableState.update { it.copy(isImportingMatrixPack = false) }
            }
        }
    }

    /**
     * Works only on the sources stored in state. removableSourcesForImportedPack returns either
     * every component pack or none, so a pack is removed either entirely or not at all.
     */
    fun removeImportedPack() {
        viewModelScope.launch(Dispatchers.IO) {
            val sources = mutableState.value.removableSources
            if (sources.isEmpty()) return@launch

            val workManager = WorkManager.getInstance(context)
            sources.forEach { source ->
                a_2.a.m("ImagePackPreviewVM")
                a_2.a.a(
                    "Removing image pack packId=${source.packId} roomId=${source.roomId} stateKey=${source.stateKey}",
                )
                // The DAO call for each source runs before its work request is enqueued.
                imagePackDao.updatePackEvent(source.packId, listOf(source.stateKey))
                // The unique work name is built from room, pack and state key. With REPLACE, a
                // second removal of the same source replaces any pending request instead of
                // queueing another one.
                workManager.enqueueUniqueWork(
                    "stickers/${source.roomId}//${source.packId}/${source.stateKey}",
                    ExistingWorkPolicy.REPLACE,
                    WorkRequests.StickerWorkRequests.createStickerRequest(
                        source.roomId,
                        source.packId,
                        source.stateKey,
                        source.eventType,
                        true,
                    ),
                )
            }
            // One change notification is sent per distinct room, even when several sources share a
            // room.
            sources.map { it.roomId }.distinct().forEach { roomId ->
                ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.StateEvent.ImagePack(roomId))
            }
            clearPreview()
        }
    }

    /**
     * Incrementing the id turns any in-flight request's onPreviewRequestFinished into a no-op. The
     * job is then cancelled and the state fully reset.
     */
    @Synchronized
    fun clearPreview() {
        latestRequestId++
        job?.cancel()
        job = null
        mutableState.update {
            ImagePackPreviewState()
        }
    }

    /**
     * Same lookup order as openImportTarget. The reason is ImportFinished in both branches, and
     * removable sources come only from the local pack.
     */
    private suspend fun openImportedTarget(target: ImagePackImportTarget) {
        val importedPack = loadImportedPack(target)
        if (importedPack != null) {
            applyPreviewState(
                pack = importedPack.pack,
                target = target,
                reason = ImagePackPreviewReason.ImportFinished,
                removableSources = importedPack.removableSources,
            )
            return
        }

        val previewPack = loadRemotePreviewPack(target)
        if (previewPack != null) {
            applyPreviewState(previewPack, target, ImagePackPreviewReason.ImportFinished)
            return
        }

        logNoPreview(target)
    }

    /**
     * The reason records where the pack came from: ClickedExistingPack for a local pack,
     * ClickedUntrackedPack for a remote fetch. launchReason is passed through unchanged;
     * openFromMessage passes null.
     */
    private suspend fun openClickedTarget(
        message: ImagePackImportTarget,
        launchReason: ImagePackPreviewReason?,
    ) {
        val importedPack = loadImportedPack(message)
        if (importedPack != null) {
            // Writes the same fields as applyPreviewState, including clearing the Matrix fields,
            // with the reason fixed to ClickedExistingPack.
            mutableState.update {
                it.copy(
                    pack = importedPack.pack,
                    target = message,
                    matrixTarget = null,
                    matrixPackUrl = null,
                    reason = ImagePackPreviewReason.ClickedExistingPack,
                    launchReason = launchReason,
                    removableSources = importedPack.removableSources,
                    isLoadingPreview = false,
                )
            }
            return
        }

        val previewPack = loadRemotePreviewPack(message)
        if (previewPack != null) {
            applyPreviewState(
                pack = previewPack,
                target = message,
                reason = ImagePackPreviewReason.ClickedUntrackedPack,
                launchReason = launchReason,
            )
            return
        }

        logNoPreview(message)
    }

    /**
     * Sets the bridged target and clears matrixTarget and matrixPackUrl, so the state does not
     * refer to a Matrix pack at the same time. Defaults mean no launch reason and nothing
     * removable.
     */
    private fun applyPreviewState(
        pack: ImagePackPreview,
        target: ImagePackImportTarget,
        reason: ImagePackPreviewReason,
        launchReason: ImagePackPreviewReason? = null,
        removableSources: ImmutableList<ImagePackPreviewSource> = emptyImmutableList(),
    ) {
        mutableState.update {
            it.copy(
                pack = pack,
                target = target,
                matrixTarget = null,
                matrixPackUrl = null,
                reason = reason,
                launchReason = launchReason,
                removableSources = removableSources,
                isLoadingPreview = false,
            )
        }
    }

    private fun applyMatrixPreviewState(
        pack: ImagePackPreview,
        target: MatrixImagePackImportTarget,
        reason: ImagePackPreviewReason,
    ) {
        mutableState.update {
            val roomId = target.sourceRoomId
            // Existing packs are linked through the current user's server, untracked ones through the sender's.
            val viaServer = when (reason) {
                ImagePackPreviewReason.ClickedExistingPack,
                ImagePackPreviewReason.ImportFinished,
                -> serverNameOf(sdk.currentSession().value.userId)
                ImagePackPreviewReason.ClickedUntrackedPack,
                ImagePackPreviewReason.ClickedInPickerImport,
                -> serverNameOf(target.senderId)
            }
            // The chosen server is merged with the via list carried by the target.
            val via = viaWithServer(viaServer, target.via)
            it.copy(
                pack = pack,
                target = null,
                matrixTarget = target,
                matrixPackUrl = "https://matrix.to/#/" + Uri.encode(roomId, "!:") + viaQueryString(via),
                reason = reason,
                launchReason = null,
                removableSources = emptyImmutableList(),
                isLoadingPreview = false,
            )
        }
    }

    /**
     * Tries three sources in turn: a pack already imported locally, then the pack's state event
     * fetched from the room, then a single-image placeholder built from the clicked reference
     * alone.
     */
    private suspend fun openClickedMatrixTarget(
        message: MatrixImagePackImportTarget,
    ) {
        val importedPack = loadImportedMatrixPack(message)
        if (importedPack != null) {
            applyMatrixPreviewState(importedPack, message, ImagePackPreviewReason.ClickedExistingPack)
            return
        }

        val previewPack = loadMatrixRoomPreviewPack(message)
        if (previewPack != null) {
            // Room name and kind are filled from a room summary only when needed; see
            // withRoomSummaryFallback.
            val targetWithSummary = message.withRoomSummaryFallback()
            // A dedicated image-pack room gets no note. A regular room and an unknown room each
            // get their own note resource.
            val note = when (targetWithSummary.sourceRoomKind) {
                MatrixImagePackSourceRoomKind.DedicatedImagePack -> null
                MatrixImagePackSourceRoomKind.RegularRoom ->
                    R.string.image_pack_preview_external_regular_room_warning
                MatrixImagePackSourceRoomKind.Unknown -> R.string.image_pack_preview_external_room_warning
            }
            applyMatrixPreviewState(
                pack = ImagePackPreview(
                    title = previewPack.title,
                    sourceRoomName = targetWithSummary.sourceRoomName,
                    note = note,
                    items = previewPack.items,
                ),
                target = targetWithSummary,
                reason = ImagePackPreviewReason.ClickedUntrackedPack,
            )
            return
        }

        // Reached when the state event could not be fetched, could not be parsed, or yielded no
        // unique images.
        val targetWithSummary = message.withRoomSummaryFallback()
        val note = when (targetWithSummary.sourceRoomKind) {
            MatrixImagePackSourceRoomKind.DedicatedImagePack -> R.string.image_pack_preview_import_to_view_full_pack
            MatrixImagePackSourceRoomKind.RegularRoom ->
                R.string.image_pack_preview_import_external_regular_room_description
            MatrixImagePackSourceRoomKind.Unknown -> R.string.image_pack_preview_import_external_room_description
        }
        applyMatrixPreviewState(
            pack = ImagePackPreview(
                title = null,
                sourceRoomName = targetWithSummary.sourceRoomName,
                note = note,
                items = listOf(
                    StickerPickerItem(
                        ref = ImagePackRef.FullImagePackRef(
                            packId = "m.room.image_pack|${targetWithSummary.sourceRoomId}|${targetWithSummary.stateKey}",
                            shortcode = targetWithSummary.shortcode,
                            packRoomId = targetWithSummary.sourceRoomId,
                            stateKey = targetWithSummary.stateKey,
                        ),
                        mxcUrl = targetWithSummary.imageUrl,
                        body = null,
                    ),
                ).toImmutableList(),
            ),
            target = targetWithSummary,
            reason = ImagePackPreviewReason.ClickedUntrackedPack,
        )
    }

    /**
     * The id bump, the cancel and the loading reset all happen synchronously under the lock,
     * before the launch. The loading state is therefore visible as soon as this method returns.
     */
    @Synchronized
    private fun openPreview(block: suspend () -> Unit) {
        latestRequestId++
        val requestId = latestRequestId
        job?.cancel()
        beginPreviewLoad()
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } finally {
                onPreviewRequestFinished(requestId)
            }
        }
    }

    private fun beginPreviewLoad() {
        mutableState.update {
            it.copy(
                pack = null,
                target = null,
                matrixTarget = null,
                matrixPackUrl = null,
                reason = null,
                launchReason = null,
                removableSources = emptyImmutableList(),
                isLoadingPreview = true,
            )
        }
    }

    /**
     * Only the latest request may clear the loading flag and drop the job reference. Stale
     * requests return without touching either.
     */
    @Synchronized
    private fun onPreviewRequestFinished(requestId: Long) {
        if (latestRequestId != requestId) {
            return
        }
        mutableState.update {
            it.copy(isLoadingPreview = false)
        }
        job = null
    }

    /**
     * contextRoomId is preferred over sourceRoomId, and null is returned when both are missing.
     * Bridged packs are searched in that room and in every parent space. Only the first group
     * produced by groupImagePacks is used. Its component packs' images are merged and
     * deduplicated, and the result is null if none remain.
     */
    private suspend fun loadImportedPack(target: ImagePackImportTarget): ImportedImagePackPreview? {
        val targetRoomId = target.contextRoomId ?: target.sourceRoomId ?: return null
        val parentSpaces = spaceHierarchyResolver.getAllParentSpaces(targetRoomId)
        val groups = imagePackDao.getBridgedStickerPacks(
            roomId = targetRoomId,
            roomIds = ArrayList(buildList {
                parentSpaces.mapTo(this) { it.roomId }
                add(targetRoomId)
            }),
            bridgeName = target.bridgeName,
            accountId = target.accountId,
            bridgedPackNetwork = target.network,
            bridgedPackUrl = target.packUrl,
        )
        val group = groups
            .groupImagePacks()
            .firstOrNull()
            ?: return null
        val componentPacks = group.componentPacks
        val removableSources = removableSourcesForImportedPack(componentPacks)
        val items = componentPacks
            .flatMap { pack ->
                imagePackDao.getImagesForPack(pack.packId).mapNotNull { it.toImagePackSummary(pack.packId, null, null) }
            }
            .toUniqueItemsOrNull()
            ?: return null
        val displayName = group.primaryPack.displayName
        return ImportedImagePackPreview(
            pack = ImagePackPreview(
                title = if (group.hasMultiplePacks) displayName?.replace(partOneSuffixPattern, "") else displayName,
                items = items,
            ),
            removableSources = removableSources,
        )
    }

    /**
     * Images are mapped with the pack's room and state key, unlike loadImportedPack, which passes
     * null for both. A pack with no unique images counts as not imported.
     */
    private suspend fun loadImportedMatrixPack(target: MatrixImagePackImportTarget): ImagePackPreview? {
        // Looks up a locally imported pack, canonical event type first, then the legacy one.
        val pack = imagePackDao.getPackEvent(target.sourceRoomId, "m.room.image_pack", target.stateKey)
            ?: imagePackDao.getPackEvent(target.sourceRoomId, "im.ponies.room_emotes", target.stateKey)
            ?: return null
        val items = imagePackDao.getImagesForPack(pack.packId)
            .mapNotNull { it.toImagePackSummary(pack.packId, pack.roomId, pack.stateKey) }
            .toUniqueItemsOrNull()
            ?: return null

        return ImagePackPreview(
            title = pack.displayName,
            sourceRoomName = target.sourceRoomName,
            items = items,
        )
    }

    /**
     * Returns null when the state event is missing or unparsable, or when it has no images. Those
     * cases lead openClickedMatrixTarget to its placeholder branch.
     */
    private suspend fun loadMatrixRoomPreviewPack(target: MatrixImagePackImportTarget): ImagePackPreview? {
        val parsedPack = fetchMatrixImagePack(target) ?: return null
        val packRef = parsedPack.pack
        val items = groupByPackKey(packRef.packId, parsedPack.images).toUniqueItemsOrNull() ?: return null
        return ImagePackPreview(
            title = packRef.displayName,
            sourceRoomName = target.sourceRoomName,
            items = items,
        )
    }

    /**
     * mapCatching turns parse errors into failures as well, so both fetch errors and parse errors
     * produce the failure toast. A parsed pack without images becomes null without a toast.
     */
    private suspend fun loadRemotePreviewPack(target: ImagePackImportTarget): ImagePackPreview? {
        return sdk.fetchBridgeImagePack(target.bridgeName, target.accountId, target.packUrl)
            .mapCatching { content ->
                val parsedPack = parseRoomImagePack(
                    content,
                    target.contextRoomId ?: target.sourceRoomId ?: "",
                    target.packUrl,
                )
                val packRef = parsedPack.pack
                groupByPackKey(packRef.packId, parsedPack.images).toUniqueItemsOrNull()?.let { items ->
                    ImagePackPreview(
                        title = packRef.displayName,
                        items = items,
                    )
                }
            }
            .onFailure { e ->
                if (e is CancellationException) throw e
                a_2.a.m("ImagePackPreviewVM")
                a_2.a.l(e, "Failed to preview image pack " + target.packUrl)
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.image_pack_preview_load_failed, Toast.LENGTH_SHORT).show()
                }
            }
            .getOrNull()
    }

    /**
     * The selection upsert and the rebuild of the account data from the database run in one logged
     * transaction, so the serialized value includes the newly selected room. setAccountData is
     * called only after that block returns.
     */
    private suspend fun enableMatrixPackGlobally(roomId: String, stateKey: String) {
        val accountData =
            withTransactionLogged(database, "ImagePackPreviewViewModel.enableMatrixPackGlobally") {
                imagePackDao.upsertRoomSelections(listOf(ImagePackGlobalSelectionEntity(roomId, stateKey)))
                imagePackDao.buildImagePackRoomsAccountData()
            }
        val jsonValue = Serializers.primarySerializer.encodeToString(ImagePackRoomsAccountData.serializer(), accountData)
        sdk.setAccountData("m.image_pack.rooms", jsonValue)
    }

    /**
     * runCatching swallows errors from each fetch, so a failure on the canonical type moves on to
     * the legacy type. An event without content yields null.
     */
    private suspend fun fetchMatrixImagePack(target: MatrixImagePackImportTarget): ParsedImagePack? {
        // Falls back to the legacy emote event when the canonical pack event can't be fetched.
        val event = runCatching {
            sdk.getStateEvent(target.sourceRoomId, "m.room.image_pack", target.stateKey)
        }.getOrNull() ?: runCatching {
            sdk.getStateEvent(target.sourceRoomId, "im.ponies.room_emotes", target.stateKey)
        }.getOrNull() ?: return null
        return parseImagePackContent(
            contentJson = event.content ?: return null,
            roomId = target.sourceRoomId,
            stateKey = target.stateKey,
            eventType = event.type,
            eventId = event.eventId,
            senderId = event.sender,
            originServerTs = event.originServerTs,
        )
    }

    /**
     * Checks each pack's event type against the power level resolved for the senderId on that
     * pack's room entity. A pack whose room or senderId is missing gets no level and is not
     * removable. The result is all or nothing: with three packs of which two pass, the list is
     * empty.
     */
    private suspend fun removableSourcesForImportedPack(
        packs: List<ImagePackEntity>,
    ): ImmutableList<ImagePackPreviewSource> {
        val roomIds = packs.map { it.roomId }.distinct()
        // Room ids are deduplicated first, so packs in the same room share a single room lookup
        // and a single power-level lookup.
        val rooms = roomDao.updateRoomStates(roomIds).associateBy { it.roomId }
        val powerLevels = database.powerLevelsDao().getPowerLevels(roomIds).groupBy { it.roomId }

        val removableSources = packs.mapNotNull { pack ->
            val room = rooms[pack.roomId]
            val sender = room?.senderId
            val userPowerLevel = room?.let { currentRoom ->
                sender?.let {
                    PowerLevelUtils.resolveUserPowerLevel(
                        powerLevels = powerLevels[pack.roomId].orEmpty(),
                        room = currentRoom,
                        userId = it,
                    )
                }
            }
            val requiredPowerLevel = PowerLevelUtils.getEventPowerLevel(pack.eventType, powerLevels[pack.roomId].orEmpty())
            if (userPowerLevel?.isWithin(requiredPowerLevel) == true) {
                ImagePackPreviewSource(
                    roomId = pack.roomId,
                    packId = pack.packId,
                    stateKey = pack.stateKey,
                    eventType = pack.eventType,
                )
            } else {
                null
            }
        }

        return if (removableSources.size == packs.size) {
            removableSources.toImmutableList()
        } else {
            emptyImmutableList()
        }
    }

    private fun emptyImmutableList(): ImmutableList<ImagePackPreviewSource> {
        return persistentListOf()
    }

    /**
     * Returns null when the message's room is not stored locally. bridgeSupportsImportedPreview is
     * true only when the room has a bridgeName and its provisioning capabilities load successfully
     * with imagePackImport set.
     */
    private suspend fun MessageEntity.toImportTargetOrNull(): ImagePackImportTarget? {
        val room = roomDao.getRoomEntity(roomId) ?: return null
        return toStickerPack(
            room,
            bridgeSupportsImportedPreview = room.bridgeName?.let { bridgeName ->
                networkCapabilities.getProvisioningCapabilities(bridgeName).getOrNull()?.imagePackImport == true
            } ?: false,
        )
    }

    /**
     * Prefers the reference whose imageUrl matches the image path the message loaded, and
     * otherwise takes the first reference. The room kind is DedicatedImagePack for the dedicated
     * room type, RegularRoom for any other locally known room, and Unknown when the room is not
     * stored. A room only counts as joined if it is stored and is not an invite.
     */
    private suspend fun MessageEntity.toMatrixImportTargetOrNull(): MatrixImagePackImportTarget? {
        val loadedPreviewUrl = imageContent?.path
        val references = imagePackReferenceDao.getReferencesForMessage(originalId, roomId)
        val reference = references.firstOrNull { it.imageUrl == loadedPreviewUrl } ?: references.firstOrNull() ?: return null
        val sourceRoomEntity = roomDao.getRoomEntity(reference.packRoomId)
        val sourceRoomName = sourceRoomEntity?.title?.takeIf { it.isNotBlank() }
        val sourceRoomType = sourceRoomEntity?.type
        return MatrixImagePackImportTarget(
            contextRoomId = roomId,
            sourceRoomId = reference.packRoomId,
            sourceRoomName = sourceRoomName,
            sourceRoomType = sourceRoomType,
            sourceRoomKind = when {
                sourceRoomType == "com.fenlavel.image_pack" -> MatrixImagePackSourceRoomKind.DedicatedImagePack
                sourceRoomEntity != null -> MatrixImagePackSourceRoomKind.RegularRoom
                else -> MatrixImagePackSourceRoomKind.Unknown
            },
            isSourceRoomJoined = sourceRoomEntity != null && !sourceRoomEntity.isInvite,
            via = reference.via.orEmpty(),
            senderId = senderContactId,
            stateKey = reference.stateKey,
            shortcode = reference.shortcode,
            imageUrl = reference.imageUrl,
            usage = ImagePackUsage.Sticker,
        )
    }

    /**
     * Deduplicates by mxcUrl, keeping the first occurrence, and returns null for an empty result.
     * Example: items with urls a, b, a become a, b.
     */
    private fun List<StickerPickerItem>.toUniqueItemsOrNull(): ImmutableList<StickerPickerItem>? {
        val uniqueItems = distinctBy { it.mxcUrl }
        return uniqueItems.takeIf { it.isNotEmpty() }?.toImmutableList()
    }

    private fun logNoPreview(target: ImagePackImportTarget) {
        a_2.a.m("ImagePackPreviewVM")
        a_2.a.a(
            "No image pack preview available for contextRoom=${target.contextRoomId} " +
                "sourceRoom=${target.sourceRoomId} pack=${target.packUrl}",
        )
    }

    /**
     * Returns early only when both the name and a known kind are present. Otherwise it asks for a
     * room summary through the sender's server plus the via list, and returns the target unchanged
     * if none comes back. An existing name and type are kept. The kind is always recomputed from
     * the summary's type, so a summary without the dedicated type yields RegularRoom.
     */
    private suspend fun MatrixImagePackImportTarget.withRoomSummaryFallback(): MatrixImagePackImportTarget {
        if (!sourceRoomName.isNullOrBlank() && sourceRoomKind != MatrixImagePackSourceRoomKind.Unknown) {
            return this
        }

        val summary = sdk.getRoomSummary(sourceRoomId, viaWithServer(serverNameOf(senderId), via)) ?: return this
        val summaryRoomType = summary.roomType
        return copy(
            sourceRoomName = sourceRoomName ?: summary.name?.takeIf { it.isNotBlank() },
            sourceRoomType = sourceRoomType ?: summaryRoomType,
            sourceRoomKind = if (summaryRoomType == "com.fenlavel.image_pack") {
                MatrixImagePackSourceRoomKind.DedicatedImagePack
            } else {
                MatrixImagePackSourceRoomKind.RegularRoom
            },
        )
    }

    /**
     * Adds the exception's class name and message to the same base properties used for the click
     * and success events.
     */
    private fun Analytics.logTrackedImportFailure(
        target: MatrixImagePackImportTarget,
        exception: Exception,
    ) {
        track(
            "Matrix Image Pack Import Failed",
            *target.analyticsProperties(),
            "exception type" to exception.javaClass.canonicalName,
            "error message" to exception.message,
        )
    }

    /**
     * A missing source room type is sent as the text "null", so the property is always present.
     */
    private fun MatrixImagePackImportTarget.analyticsProperties(): Array<Pair<String, Any?>> {
        return arrayOf(
            "bi" to true,
            "source room type" to (sourceRoomType ?: "null"),
        )
    }
}
