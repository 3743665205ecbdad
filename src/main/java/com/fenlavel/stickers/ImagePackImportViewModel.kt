/*
 * Builds the import screen for one bridge account by merging image packs already stored in the
 * local database with the packs the bridge offers remotely, and imports a chosen pack through the
 * SDK. refresh loads a database snapshot, fetches the remote list and commits both into one state
 * with a compare-and-set retry loop, then starts preview enrichment. Enrichment fetches the first
 * image of each unimported pack that lacks one, in parallel, and patches it into every list. A
 * requestId counter is bumped whenever enrichment is cancelled or restarted, so late results from
 * an older run are dropped. importPack moves the dialog to Importing, then to Hidden on success,
 * or back to the caller's fallback state with the error.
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
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.groupImagePacks
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.groupByPackKey
import com.fenlavel.media.sticker.parseRoomImagePack
import com.fenlavel.stickers.ImportState.Hidden
import com.fenlavel.stickers.ImportState.Importing
import com.fenlavel.stickers.ImportState.LoadingPackList
import com.fenlavel.stickers.ImportState.ShowPackList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * When usage is null the model covers all packs of the account; when it is set, imported packs
 * come only from contextRoomId and its parent spaces, and remote packs are split by that usage.
 */
class ImagePackImportViewModel(
	val bridgeName: String,
	val accountId: String,
	val contextRoomId: String?,
	val usage: ImagePackUsage?,
	private val context: Context,
	private val sdk: BeeperSdk,
	private val imagePackRepository: ImagePackDao,
	private val inboxRepository: SpaceHierarchyResolver,
) : ViewModel() {
	/**
	 * The substring check is case-sensitive, so any bridge name containing "slack" gets a count of
	 * one and every other name gets null.
	 */
	private val state = MutableStateFlow(
		ImagePackImportState(
			// Slack bridges get a hardcoded remote network image pack count of one.
			hardcodedRemoteNetworkImagePackCount = 1.takeIf { bridgeName.contains("slack") },
		),
	)
	val stateFlow: StateFlow<ImagePackImportState> = state.asStateFlow()

	/**
	 * The extra buffer of one lets tryEmit succeed without suspending; with no replay, a pack id
	 * emitted while nothing collects is lost.
	 */
	private val events = MutableSharedFlow<String>(extraBufferCapacity = 1)
	val eventFlow: SharedFlow<String> = events.asSharedFlow()

	/**
	 * Generation counter for preview enrichment: each enrichment coroutine captures the value at
	 * launch and discards its result if the counter has moved on since.
	 */
	private var requestId = 0L
	private var enrichmentJob: Job? = null

	init {
		// Loads silently without the loading dialog, so the initial dialog state is kept.
		refresh(showLoadingDialog = false)
	}

	private suspend fun loadImportedImagePackSnapshot(): ImportedImagePackSnapshot {
		// Three sources: with no usage, all packs of this bridge account; with a usage but no
		// room, nothing; otherwise packs in the room plus all of its parent spaces.
		val dbPacks = when {
			usage == null -> imagePackRepository.getBridgeAccountPacks(
				bridgeName = bridgeName,
				accountId = accountId,
				// Packs of local networks are not enabled
				isEnabled = !bridgeName.startsWith("local-"),
			)
			contextRoomId == null -> emptyList()
			else -> (inboxRepository.getAllParentSpaces(contextRoomId).map { it.roomId } + contextRoomId)
				.let { imagePackRepository.getPacksInRooms(it) }
		}
		// Packs are first filtered to those supporting the requested usage, then grouped so that
		// combined packs share one entry.
		val importedPacks = (
			dbPacks.filter { pack ->
				when (usage) {
					ImagePackUsage.Sticker -> pack.supportsSticker
					ImagePackUsage.CustomEmote -> pack.supportsEmoticon
					null -> true
				}
			}
		).groupImagePacks()
		// Makes one database query for all distinct component pack ids and skips it entirely when
		// there are none; each pack's preview is the first group that groupByPackKey builds from
		// its images.
		val previewByPackId = importedPacks
			.flatMap { it.componentPacks }
			.map { it.packId }
			.distinct()
			.takeIf { it.isNotEmpty() }
			?.let { packIds ->
				imagePackRepository.getImagesForPacks(packIds).associate { packWithImages ->
					packWithImages.packId to groupByPackKey(
						packWithImages.packId,
						listOf(packWithImages),
					).first()
				}
			}
			.orEmpty()

		// Packs without a remote id are dropped, because the remote id is the key used to match
		// them against bridge packs and to import them.
		val currentPacks = importedPacks.mapNotNull { importedPack ->
			val packId = importedPack.primaryPack.getRemoteId() ?: return@mapNotNull null
			ImagePackImportPack(
				importablePackId = packId,
				displayName = importedPack.primaryPack.displayName,
				network = importedPack.primaryPack.bridgedPackNetwork,
				sourceRoomId = importedPack.primaryPack.roomId,
				isCombined = importedPack.hasMultiplePacks,
				preview = null,
				usages = listOfNotNull(
					ImagePackUsage.Sticker.takeIf { importedPack.primaryPack.supportsSticker },
					ImagePackUsage.CustomEmote.takeIf { importedPack.primaryPack.supportsEmoticon },
				),
			)
		}.map { pack ->
			// Use the first component pack of the matching imported pack that has a preview
			pack.withPreview(
				importedPacks.firstOrNull { it.primaryPack.getRemoteId() == pack.importablePackId }
					?.componentPacks
					?.firstNotNullOfOrNull { previewByPackId[it.packId] },
			)
		}
		// Keeps the first pack for each remote id and sorts by the lowest usage ordinal; a pack
		// with no usages gets -1 and sorts before all others, and ties keep their order because
		// sortedBy is stable.
		val importablePacks = currentPacks.distinctBy { pack -> pack.importablePackId }
			.sortedBy { pack -> pack.usages.minOfOrNull { usage -> usage.ordinal } ?: -1 }
		// Built from the unfiltered database packs, so a remote pack counts as imported even when
		// it was imported for another usage.
		val importablePackIds = dbPacks.mapNotNull { it.getRemoteId() }.toSet()

		return ImportedImagePackSnapshot(
			currentUsagePacks = importablePacks.toImmutableList(),
			allPackIds = importablePackIds,
		)
	}

	/**
	 * Returns null on any fetch or parse failure so that one bad pack only loses its preview;
	 * cancellation is rethrown so the enrichment job still stops.
	 */
	private suspend fun loadRemotePackFirstPreview(packId: String): StickerPickerItem? {
		return sdk.fetchBridgeImagePack(bridgeName, accountId, packId)
			.mapCatching { response ->
				val parsedPack = parseRoomImagePack(response, contextRoomId ?: "", packId)
				groupByPackKey(parsedPack.pack.packId, parsedPack.images).first()
			}.onFailure { error ->
				if (error is CancellationException) {
					throw error
				}
				Logger.withTag("ImagePackImportVM")
				Logger.w(error, "Failed to load image pack import preview $packId")
			}.getOrNull()
	}

	private fun cancelRemotePreviewEnrichment() {
		// Bumping the counter before cancelling also drops results from coroutines that are
		// already past their last suspension point.
		requestId += 1
		enrichmentJob?.cancel()
		enrichmentJob = null
	}

	/**
	 * Clears errors, selection and the typed pack id and hides the dialog, but keeps the loaded
	 * pack lists and isRefreshing.
	 */
	fun resetState() {
		cancelRemotePreviewEnrichment()
		state.update {
			it.copy(
				latestFetchError = null,
				latestImportError = null,
				dialogState = Hidden,
				selectedPackId = null,
				remotePackId = "",
			)
		}
	}

	/**
	 * fallbackDialogState is the dialog to return to if the import fails, such as the pack list
	 * the user picked from.
	 */
	fun importPack(packId: String, fallbackDialogState: ImportState) {
		cancelRemotePreviewEnrichment()
		viewModelScope.launch {
			state.update {
				it.copy(
					latestImportError = null,
					dialogState = Importing(packId),
				)
			}
			sdk.importImagePack(bridgeName, accountId, packId)
				.onSuccess {
					// Enrichment was already cancelled at the start of importPack, so success only
					// needs to reset the dialog fields.
					state.update {
						it.copy(
							latestFetchError = null,
							latestImportError = null,
							dialogState = Hidden,
							selectedPackId = null,
							remotePackId = "",
						)
					}
					// Sends the imported pack id to eventFlow collectors before the success toast.
					events.tryEmit(packId)
					Toast.makeText(context, R.string.image_pack_import_success, Toast.LENGTH_SHORT).show()
				}
				.onFailure { error ->
					Logger.withTag("ImagePackImportVM")
					Logger.e(
						error,
						"Failed to import image pack bridgeName=$bridgeName accountId=$accountId packId=$packId",
					)
					state.update {
						it.copy(
							dialogState = fallbackDialogState,
							latestImportError = error,
						)
					}
					// Enrichment resumes only if the fallback is the pack list; for any other
					// fallback it just cancels.
					startRemotePreviewEnrichment()
					// A toast is shown only when the dialog falls back to Hidden; otherwise the
					// error stays in latestImportError in the state.
					if (fallbackDialogState == Hidden) {
						// Uses the first non-blank of the localized message and the plain message,
						// then the exception's class name, then a fixed text.
						val message = error.localizedMessage?.takeIf { it.isNotBlank() }
							?: error.message?.takeIf { it.isNotBlank() }
							?: error::class.simpleName
							?: "Unknown error"
						Toast.makeText(
							context,
							context.getString(R.string.image_pack_import_error, message),
							Toast.LENGTH_SHORT,
						).show()
					}
				}
		}
	}

	/**
	 * An empty id is ignored; the id is kept in remotePackId and imported with Hidden as the
	 * fallback, so a failure closes the dialog and shows a toast.
	 */
	fun submitPackId(packId: String) {
		if (packId.isEmpty()) return
		state.update {
			it.copy(
				remotePackId = packId,
			)
		}
		importPack(packId, fallbackDialogState = Hidden)
	}

	fun reload() {
		// With packs already pending, the list is shown at once and refreshed in the background;
		// otherwise the loading dialog is shown until refresh resolves it.
		if (state.value.hasPendingPacks()) {
			state.update {
				it.copy(
					dialogState = ShowPackList,
					latestImportError = null,
				)
			}
			startRemotePreviewEnrichment()
			refresh()
		} else {
			refresh(showLoadingDialog = true)
		}
	}

	private fun startRemotePreviewEnrichment() {
		val currentState = state.value
		// Previews are fetched only while the pack list is visible.
		if (currentState.dialogState !is ShowPackList) {
			cancelRemotePreviewEnrichment()
			return
		}

		// Gathers every unimported pack from all three lists that still has no preview, once per
		// remote id.
		val pendingPacks = (
			currentState.unimportedAvailable +
				currentState.unimportedSuggested +
				currentState.unimportedByUsage.flatMap { (_, packs) -> packs }
			)
			.filter { pack -> pack.preview == null }
			.distinctBy { pack -> pack.importablePackId }

		// Starting a new run invalidates any older run even when there is nothing to fetch.
		val currentRequestId = requestId + 1
		requestId = currentRequestId
		enrichmentJob?.cancel()
		if (pendingPacks.isEmpty()) {
			enrichmentJob = null
			return
		}

		// Each pack is fetched in its own child coroutine on IO, so fetches run in parallel; a
		// pack whose fetch fails is just skipped.
		enrichmentJob = viewModelScope.launch(Dispatchers.IO) {
			coroutineScope {
				pendingPacks.forEach { pack ->
					launch {
						val preview = loadRemotePackFirstPreview(pack.importablePackId)
							?: return@launch
						// Checks the generation and updates state on the main dispatcher; the
						// preview is patched into all three lists because the same pack id may
						// appear in any of them.
						withContext(Dispatchers.Main.immediate) {
							if (requestId != currentRequestId) return@withContext
							state.update { state ->
								state.copy(
									suggestedImagePacks = state.suggestedImagePacks.replacePackImage(pack.importablePackId, preview),
									availableOtherUsageImagePacks = state.availableOtherUsageImagePacks.replacePackImage(
										pack.importablePackId,
										preview,
									),
									imagePacksByUsage = state.imagePacksByUsage
										.map { (usage, packs) -> usage to packs.replacePackImage(pack.importablePackId, preview) }
										.toImmutableList(),
								)
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Only one refresh runs at a time, guarded by isRefreshing.
	 */
	private fun refresh(showLoadingDialog: Boolean = false) {
		viewModelScope.launch {
			var wasRefreshing = false
			// wasRefreshing is taken inside the update lambda, so if the lambda is retried the
			// value from the successful attempt is used.
			state.update {
				wasRefreshing = it.isRefreshing
				it.copy(
					isRefreshing = true,
					dialogState = if (showLoadingDialog && !it.hasPendingPacks()) {
						LoadingPackList
					} else {
						it.dialogState
					},
				)
			}
			// A second call can still switch the dialog to LoadingPackList, but leaves loading and
			// clearing isRefreshing to the refresh already running, because it returns before the
			// try block.
			if (wasRefreshing) return@launch

			try {
				// A database failure does not stop the refresh: an empty snapshot is used and the
				// error is later stored as latestFetchError.
				val importedSnapshotResult = runCatching { loadImportedImagePackSnapshot() }
					.onFailure {
						Logger.withTag("ImagePackImportVM")
						Logger.e(
							it,
							"Failed to load imported image packs contextRoomId=$contextRoomId usage=$usage",
						)
					}
				val importedSnapshot = importedSnapshotResult.getOrDefault(ImportedImagePackSnapshot())
				val importedSnapshotError = importedSnapshotResult.exceptionOrNull()
				val imagePacksResult = sdk.fetchAccountImagePacks(bridgeName, accountId)

				imagePacksResult.onSuccess { remoteImagePacks ->
					while (true) {
						val currentState = state.value
						val currentRemotePacks = currentState.allRemotePacks()
						// Previews already fetched are carried over by pack id, so a refresh does
						// not wipe them.
						val currentPreviewsByPackId = currentRemotePacks
							.mapNotNull { pack ->
								pack.preview?.let { preview -> pack.importablePackId to preview }
							}
							.toMap()

						val suggested: ImmutableList<ImagePackImportPack>
						val otherUsage: ImmutableList<ImagePackImportPack>
						val byUsage: ImmutableList<Pair<ImagePackUsage?, ImmutableList<ImagePackImportPack>>>
						if (usage == null) {
							// Without a usage, the remote packs are grouped by their usage
							suggested = persistentListOf()
							otherUsage = persistentListOf()
							// A pack is keyed by the usage whose value equals its single usage; a
							// pack with zero or several usages lands in the null group, which
							// sorts first, ahead of stickers and then emotes.
							byUsage = remoteImagePacks
								.groupBy { remoteImportable ->
									ImagePackUsage.entries.firstOrNull {
										it.value == remoteImportable.usage.singleOrNull()
									}
								}
								.map { (usage, packs) ->
									usage to packs.mapNotNull { pack ->
										pack.toImagePackItem(currentPreviewsByPackId)
									}.toImmutableList()
								}
								.sortedBy {
									when (it.first) {
										null -> 0
										ImagePackUsage.Sticker -> 1
										ImagePackUsage.CustomEmote -> 2
									}
								}
								.toImmutableList()
						} else {
							// With a usage, the remote packs are split into those for this usage and the others
							val (other, suggestedPacks) = remoteImagePacks.partition { remoteImportable ->
								remoteImportable.usage.isNotEmpty() &&
									!remoteImportable.usage.any { it == usage.value }
							}
							byUsage = persistentListOf()
							suggested = suggestedPacks.mapNotNull { pack ->
								pack.toImagePackItem(currentPreviewsByPackId)
							}.toImmutableList()
							otherUsage = other.mapNotNull { pack ->
								pack.toImagePackItem(currentPreviewsByPackId)
							}.toImmutableList()
						}
						val remoteIds = (suggested + otherUsage + byUsage.flatMap { it.second })
							.map { it.importablePackId }
							.toSet()
						// The selection survives only if it is still offered remotely and not yet
						// imported, or is among the imported packs of the current usage.
						val selectedId = currentState.selectedPackId?.takeIf { selectedId ->
							(
								selectedId in remoteIds && selectedId !in importedSnapshot.allPackIds
									) || importedSnapshot.currentUsagePacks.any {
								it.importablePackId == selectedId
							}
						}
						// The dialog is re-resolved only while it shows loading; any other dialog
						// the user sees is left as it is.
						val dialogState = if (currentState.dialogState == LoadingPackList) {
							currentState.resolveDialogState(
								suggested = suggested,
								otherUsagePacks = otherUsage,
								packsByUsage = byUsage,
								importedPacks = importedSnapshot.currentUsagePacks,
								importedPackIds = importedSnapshot.allPackIds,
							)
						} else {
							currentState.dialogState
						}
						val updatedState = currentState.copy(
							suggestedImagePacks = suggested,
							availableOtherUsageImagePacks = otherUsage,
							imagePacksByUsage = byUsage,
							importedImagePacks = importedSnapshot.currentUsagePacks,
							importedImagePackIds = importedSnapshot.allPackIds,
							latestFetchError = importedSnapshotError,
							dialogState = dialogState,
							selectedPackId = selectedId,
							isRefreshing = false,
						)
						if (state.compareAndSet(currentState, updatedState)) {
							// Enrichment starts only after a successful commit, so it reads the
							// new lists.
							startRemotePreviewEnrichment()
							break
						}
					}
				}.onFailure { error ->
					Logger.withTag("ImagePackImportVM")
					Logger.e(error, "Failed to fetch image packs bridgeName=$bridgeName accountId=$accountId")
					// On a remote failure the remote lists keep their old contents while the
					// imported data is replaced, and the selection is kept only if it is an
					// imported pack.
					while (true) {
						val currentState = state.value
						val selectedId = currentState.selectedPackId?.takeIf { selectedId ->
							importedSnapshot.currentUsagePacks.any { it.importablePackId == selectedId }
						}
						val dialogState = if (currentState.dialogState == LoadingPackList) {
							currentState.resolveDialogState(
								suggested = persistentListOf(),
								otherUsagePacks = persistentListOf(),
								packsByUsage = persistentListOf(),
								importedPacks = importedSnapshot.currentUsagePacks,
								importedPackIds = importedSnapshot.allPackIds,
							)
						} else {
							currentState.dialogState
						}
						val updatedState = currentState.copy(
							importedImagePacks = importedSnapshot.currentUsagePacks,
							importedImagePackIds = importedSnapshot.allPackIds,
							dialogState = dialogState,
							latestFetchError = error,
							selectedPackId = selectedId,
							isRefreshing = false,
						)
						if (state.compareAndSet(currentState, updatedState)) {
							startRemotePreviewEnrichment()
							break
						}
					}
				}
			} finally {
				// Clears the flag even when a step throws or the coroutine is cancelled, so later
				// refresh calls are not blocked.
				state.update { it.copy(isRefreshing = false) }
			}
		}
	}
}
