/*
 * Holds one room's sticker and image-pack picker state and exposes it as a read-only StateFlow
 * that starts at Loading. The constructor chooses one data source from the mode and flags.
 * Dedicated pack settings observe packs and room selections directly. The non-HTTP,
 * non-custom-emote case combines the shared ("") and room sticker lists. Every other case combines
 * a reactive pack-section holder, keyed on ImagePacksChanged, with both sticker lists and network
 * capabilities. Each emission copies into a Ready state, keeping any selection and editor, while
 * public actions launch in the given scope and stop() ends the collection.
 */
package com.fenlavel.media.sticker


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.app.Application
import android.net.Uri
import app.chatpreview.ChatPreviewDao
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.json.accountdata.ImagePackRoomsAccountData
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.ImagePacksChanged
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackGlobalSelectionEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelUtils
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.perf.withTransactionLogged
import app.json.Serializers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class StickerProvider(
	private val application: Application,
	private val scope: CoroutineScope,
	private val roomId: String,
	private val stickers: StickerDao,
	private val imagePacks: ImagePackDao,
	private val database: BeeperRoomDatabase,
	private val chatPreviewDao: ChatPreviewDao,
	private val roomsRepository: RoomDao2,
	private val inbox: SpaceHierarchyResolver,
	private val networkCapabilitiesRepository: NetworkCapabilitiesRepository,
	private val sdk: BeeperSdk,
	private val analytics: Analytics,
	_isHttp: Boolean,
	private val usage: ImagePackUsage,
	mode: StickerProviderMode,
) {
	sealed class State {
		class Empty : State()

		data object Loading : State()

		/**
		 * Every field has a default, so a collector can start from State.Ready() and fill in only
		 * what its own source provides.
		 */
		data class Ready(
			val stickerPacks: ImmutableList<StickerPackSection> = persistentListOf(),
			val roomStickers: ImmutableList<Uri> = persistentListOf(),
			val globalStickers: ImmutableList<Uri> = persistentListOf(),
			val selectedSticker: StickerPickerItem? = null,
			val selectedStickerEditor: StickerMetadataEditorState? = null,
			val canImportStickerPacks: Boolean = false,
			val canImportEmotePacks: Boolean = false,
			val canCreateImagePack: Boolean = false,
			val canCreateImagePackInDedicatedRoom: Boolean = false,
			val imagePackImportTarget: ImagePackImportTarget? = null,
			val creatingImagePack: Boolean = false,
			val removingImagePack: Boolean = false,
		) : State()
	}

	/**
	 * Stays Loading until the first combined emission, and goes back to Loading when the
	 * collection completes, including cancellation through stop().
	 */
	private val _uiState = MutableStateFlow<State>(State.Loading)
	val uiState = _uiState.asStateFlow()

	/**
	 * The one running collection, assigned only in init and cancelled by stop().
	 */
	private var collectJob: Job? = null
	/**
	 * Set only in the third init branch, so it stays null in the other two modes.
	 */
	private var imagePackSectionsData: BeeperReactiveData<ImagePackSectionsResult>? = null

	init {
		// This mode observes the pack and selection tables directly, so any change to either
		// rebuilds every section without waiting for a change notification.
		if (mode == StickerProviderMode.DedicatedImagePackSettings) {
			collectJob =
				combine(
					imagePacks.observePacks(),
					imagePacks.observeRoomSelections(),
				) { packs, globalSelections ->
					val sections = buildDedicatedImagePackRoomSections(packs, globalSelections)
					// A Loading state becomes a fresh Ready holding only the sections; an existing
					// Ready keeps its selection and editor.
					_uiState.update { state ->
						(state as? State.Ready)?.copy(stickerPacks = sections.toImmutableList())
							?: State.Ready(stickerPacks = sections.toImmutableList())
					}
				}
					.onCompletion { _uiState.value = State.Loading }
					.launchIn(scope)
		} else if (!_isHttp && usage != ImagePackUsage.CustomEmote) {
			// "" is the key for the shared stickers; both lists are parsed into Uris on each
			// emission.
			collectJob =
				combine(
					stickers.observeStickersForRoom(""),
					stickers.observeStickersForRoom(roomId),
				) { globalStickers, roomStickers ->
					_uiState.update { state ->
						val ready = state as? State.Ready ?: State.Ready()
						ready.copy(
							roomStickers = roomStickers.map { Uri.parse(it.attachmentUri) }.toImmutableList(),
							globalStickers = globalStickers.map { Uri.parse(it.attachmentUri) }.toImmutableList(),
						)
					}
				}
					.onCompletion { _uiState.value = State.Loading }
					.launchIn(scope)
		} else {
			// Launched without waiting, so the capabilities flow below may first emit its
			// pre-refresh value.
			refreshImagePackImportCapabilities()
			// The holder reloads sections whenever a change set contains ImagePacksChanged, which
			// the global-selection writers below notify.
			val sectionsData = imagePackSectionsData()
			imagePackSectionsData?.close()
			imagePackSectionsData = sectionsData
			// combine emits only after all four flows have produced a value, so state remains
			// Loading until each source has delivered once.
			collectJob =
				combine(
					sectionsData.data,
					stickers.observeStickersForRoom(""),
					stickers.observeStickersForRoom(roomId),
					networkCapabilitiesRepository.capabilities,
				) { sections, globalStickers, roomStickers, capabilities ->
					_uiState.update { state ->
						val ready = state as? State.Ready ?: State.Ready()
						// Overwrites pack data, both sticker lists and the capability flags on
						// every emission, but keeps selectedSticker, the editor and the
						// creating/removing flags.
						ready.copy(
							stickerPacks = sections.sections,
							roomStickers = roomStickers.map { Uri.parse(it.attachmentUri) }.toImmutableList(),
							globalStickers = globalStickers.map { Uri.parse(it.attachmentUri) }.toImmutableList(),
							canImportStickerPacks = capabilities.canImportStickerPacks,
							canImportEmotePacks = capabilities.canImportEmotePacks,
							canCreateImagePack = sections.canCreateImagePack,
							canCreateImagePackInDedicatedRoom = sections.canCreateImagePackInDedicatedRoom,
							imagePackImportTarget = sections.imagePackImportTarget,
						)
					}
				}
					.onCompletion { _uiState.value = State.Loading }
					.launchIn(scope)
		}
	}

	private fun refreshImagePackImportCapabilities() {
		scope.launch {
			networkCapabilitiesRepository.refresh()
		}
	}

	private fun imagePackSectionsData(): BeeperReactiveData<ImagePackSectionsResult> =
		BeeperReactiveData(
			scope,
			{ changes -> ImagePacksChanged in changes },
			{
				// Unlike the dedicated mode, this loader takes one snapshot: all packs plus the
				// room selections' current value via first().
				ImagePackSectionsResult(
					buildDedicatedImagePackRoomSections(
						imagePacks.getAllPacks(),
						imagePacks.observeRoomSelections().first(),
					).toImmutableList(),
				)
			},
		)

	// Builds one pack entry per image pack, resolving room info, creators, power levels and global selection.
	private suspend fun buildDedicatedImagePackRoomSections(
		packs: List<ImagePackEntity>,
		globalSelections: List<ImagePackGlobalSelectionEntity>,
	): List<StickerPackSection> {
		// No packs means no room, power-level or sender lookups at all.
		if (packs.isEmpty()) {
			return emptyList()
		}
		// distinct keeps each room to one lookup; packs in rooms A, A, B give roomIds [A, B].
		val roomIds = packs.map { it.roomId }.distinct()
		val roomsById = roomsRepository.updateRoomStates(roomIds).associateBy { it.roomId }
		val senderDao = database.senderDao()
		val powerLevelsByRoom = database.powerLevelsDao().getPowerLevels(roomIds).groupBy { it.roomId }
		val globalSelectionsByRoom = globalSelections.groupBy { it.roomId }
		// A blank user id counts as no user, so createdBySelf is false and the power-level lookup
		// below receives "".
		val currentUserId = sdk.currentUser.value.userId.takeUnless { it.isBlank() }
		return packs.map { pack ->
			val room = roomsById[pack.roomId]
			// Blank creator ids are dropped before the sender lookups and the createdBySelf check.
			val creatorIds = room?.roomCreatorIds.orEmpty().filter { it.isNotBlank() }
			val creators =
				creatorIds.map { userId ->
					val member = senderDao.observeSender(userId, pack.roomId).first()
					ImagePackCreator(userId, member?.displayName?.takeUnless { it.isBlank() })
				}
			val powerLevels = powerLevelsByRoom[pack.roomId].orEmpty()
			// Null when the room is missing or has no roomVersion, which forces canEdit to false
			// whatever level is required.
			val ownPowerLevel = room?.roomVersion?.let { PowerLevelUtils.resolveUserPowerLevel(powerLevels, room, currentUserId.orEmpty()) }
			val requiredLevel = PowerLevelUtils.getEventPowerLevel(pack.eventType, powerLevels)
			// This one flag gates adding, configuring items and removing the pack in the
			// management block.
			val canEdit = ownPowerLevel != null && ownPowerLevel.isWithin(requiredLevel)
			val globallyEnabled =
				globalSelectionsByRoom[pack.roomId].orEmpty().any { it.stateKey == pack.stateKey }
			// Each section built here wraps exactly one component pack.
			val ref = ImagePackSectionSource(pack.packId, pack.roomId, pack.stateKey, pack.eventType)
			val images =
				imagePacks.getImagesForPack(pack.packId).mapNotNull {
					it.toImagePackSummary(pack.packId, pack.roomId, pack.stateKey)
				}
			StickerPackSection(
				pack.packId,
				pack.roomId,
				pack.stateKey,
				pack.eventType,
				pack.displayName,
				room?.title,
				pack.avatarUrl ?: room?.avatarUrl,
				false,
				true,
				isGloballyEnabled = globallyEnabled,
				createdBySelf = currentUserId != null && creatorIds.contains(currentUserId),
				creators = creators.toImmutableList(),
				supportsEmoticon = pack.supportsEmoticon,
				supportsSticker = pack.supportsSticker,
				componentPacks = listOf(ref).toImmutableList(),
				items = images.toImmutableList(),
				management = StickerSectionManagement(canAdd = canEdit, canConfigureItems = canEdit, canRemovePack = canEdit, userPowerLevel = ownPowerLevel, requiredStateEventPowerLevel = requiredLevel),
			)
		}
	}

	/**
	 * Replaces the room's whole selection set and builds the account data in one transaction, so
	 * the payload reflects the new rows. It then queues the m.image_pack.rooms upload and notifies
	 * ImagePacksChanged.
	 */
	private suspend fun setGlobalSelections(roomId: String, stateKeys: List<String>) {
		val accountData =
			withTransactionLogged(database, "StickerProvider.setGlobalSelections") {
				imagePacks.replaceRoomSelections(roomId, ArrayList(stateKeys))
				imagePacks.buildImagePackRoomsAccountData()
			}
		WorkRequests.SetAccountData.enqueueSetAccountData(
			application,
			"m.image_pack.rooms",
			Serializers.primarySerializer.encodeToString(ImagePackRoomsAccountData.serializer(), accountData),
		)
		ChangeDelegateRegistry.notifyChange(ImagePacksChanged)
	}

	/**
	 * Adds or removes a selection row for each component pack, rebuilds account data in the same
	 * transaction, queues its upload, then notifies ImagePacksChanged.
	 */
	private suspend fun setPackGloballyEnabledInternal(pack: StickerPackSection, enabled: Boolean) {
		val refs = pack.componentPacks
		// A section with no component packs writes nothing, queues no work and sends no
		// notification.
		if (refs.isEmpty()) {
			return
		}
		Timber.tag("StickerProvider")
		Timber.d("Configuring global image pack packId=" + pack.packId + " enabled=" + enabled)
		val accountData =
			withTransactionLogged(database, "StickerProvider.setPackGloballyEnabled") {
				refs.forEach { ref ->
					if (enabled) {
						imagePacks.upsertRoomSelections(listOf(ImagePackGlobalSelectionEntity(ref.roomId, ref.stateKey)))
					} else {
						imagePacks.removeGlobalSelection(ref.roomId, ref.stateKey)
					}
				}
				// Built after the loop so the account data includes every row just changed.
				imagePacks.buildImagePackRoomsAccountData()
			}
		WorkRequests.SetAccountData.enqueueSetAccountData(
			application,
			"m.image_pack.rooms",
			Serializers.primarySerializer.encodeToString(ImagePackRoomsAccountData.serializer(), accountData),
		)
		ChangeDelegateRegistry.notifyChange(ImagePacksChanged)
	}

	/**
	 * The pack goes into this provider's room, not a dedicated one.
	 */
	fun createImagePack(displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean) {
		// The image pack is created under an empty state key.
		val stateKey = ""
		scope.launch {
			sdk.createImagePack(roomId, stateKey, displayName, usableAsEmoji, usableAsSticker)
		}
	}

	/**
	 * Only a Ready state has a selection to clear; any other state is returned unchanged.
	 */
	fun clearSelection() {
		_uiState.update {
			when (it) {
				is State.Ready -> it.copy(selectedSticker = null, selectedStickerEditor = null)
				else -> it
			}
		}
	}

	/**
	 * Cancelling the job runs onCompletion, which resets state to Loading. Collection starts only
	 * in init, so a stopped provider stays stopped.
	 */
	fun stop() {
		collectJob?.cancel()
		collectJob = null
		imagePackSectionsData?.close()
		imagePackSectionsData = null
	}

	/**
	 * A null item clears both the selection and the editor. An editor opens only for
	 * FullImagePackRef items, seeded from the ref's shortcode and the item's body.
	 */
	fun setSelectedSticker(item: StickerPickerItem?) {
		_uiState.update { state ->
			when (state) {
				is State.Ready -> {
					val source = item?.ref as? ImagePackRef.FullImagePackRef
					val editor =
						if (item != null && source != null) {
							StickerMetadataEditorState(source.shortcode, item.body, null, false, false)
						} else {
							null
						}
					state.copy(selectedSticker = item, selectedStickerEditor = editor)
				}

				else -> {
					state
				}
			}
		}
	}

	fun createDedicatedImagePackRoom(displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean) {
		scope.launch {
			sdk.createImagePackRoom(displayName, usableAsEmoji, usableAsSticker)
		}
	}

	fun deletePackForEveryone(pack: StickerPackSection) {
		scope.launch {
			sdk.deleteImagePack(pack.roomId, pack.stateKey)
		}
	}

	/**
	 * The selection is read when the coroutine runs and cleared only after the SDK call returns.
	 */
	fun deleteSelectedSticker() {
		scope.launch {
			val item = (_uiState.value as? State.Ready)?.selectedSticker ?: return@launch
			sdk.deleteSticker(item)
			clearSelection()
		}
	}

	fun leaveImagePackRoom(pack: StickerPackSection) {
		scope.launch {
			// A pack without a roomId ends the coroutine without leaving anything.
			sdk.leaveRoom(pack.roomId ?: return@launch)
		}
	}

	fun onPerRoomCheckedForSticker(checked: Boolean) {
		scope.launch {
			// Without a selected sticker nothing is moved.
			val item = (_uiState.value as? State.Ready)?.selectedSticker ?: return@launch
			// The per-room flag moves the sticker from the shared ("") stickers into this provider's room, or back.
			stickers.moveSticker(if (checked) "" else roomId, if (checked) roomId else "", item.mxcUrl)
		}
	}

	/**
	 * Needs a Ready state, a selection and an open editor; only the editor's shortcode is passed
	 * to the SDK.
	 */
	fun saveSelectedStickerDetails() {
		scope.launch {
			val ready = _uiState.value as? State.Ready ?: return@launch
			val item = ready.selectedSticker ?: return@launch
			val editor = ready.selectedStickerEditor ?: return@launch
			sdk.updateStickerShortcode(item, editor.shortcode)
		}
	}

	fun setPackGloballyEnabled(pack: StickerPackSection, enabled: Boolean) {
		scope.launch {
			setPackGloballyEnabledInternal(pack, enabled)
		}
	}

	fun updatePackDetails(
		pack: StickerPackSection,
		displayName: String,
		usableAsEmoji: Boolean,
		usableAsSticker: Boolean,
	) {
		scope.launch {
			sdk.updateImagePack(pack.roomId, pack.stateKey, displayName, usableAsEmoji, usableAsSticker)
		}
	}

	/**
	 * Ignored unless a sticker and its editor are both open. The conflict flag is recomputed on
	 * each keystroke against the current pack sections.
	 */
	fun updateEditorShortcode(shortcode: String) {
		_uiState.update { state ->
			when (state) {
				is State.Ready -> {
					val item = state.selectedSticker
					val editor = state.selectedStickerEditor
					if (item == null || editor == null) {
						state
					} else {
						state.copy(
							selectedStickerEditor =
								editor.copy(
									shortcode = shortcode,
									shortcodeConflicts = isOtherSticker(item, (item.ref as? ImagePackRef.FullImagePackRef)?.packId, shortcode),
								),
						)
					}
				}

				else -> {
					state
				}
			}
		}
	}

	fun updateSelectedStickerDescription(description: String) {
		_uiState.update { state ->
			val editor = (state as? State.Ready)?.selectedStickerEditor
			// As with the shortcode, typing is ignored while no sticker editor is open.
			if (state is State.Ready && editor != null) {
				state.copy(selectedStickerEditor = editor.copy(description = description))
			} else {
				state
			}
		}
	}

	// Whether another image of the pack already goes by this shortcode.
	private fun isOtherSticker(item: StickerPickerItem, packId: String?, shortcode: String): Boolean =
		(_uiState.value as? State.Ready)?.stickerPacks.orEmpty()
			.filter { it.packId == packId }
			.flatMap { it.items }
			.any { other -> other.mxcUrl != item.mxcUrl && other.shortcodes.any { it.shortcode == shortcode } }

	/**
	 * Takes the shortcode directly rather than from the editor, and does nothing when no sticker
	 * is selected.
	 */
	fun updateSelectedStickerShortcode(shortcode: String) {
		scope.launch {
			val item = (_uiState.value as? State.Ready)?.selectedSticker ?: return@launch
			sdk.updateStickerShortcode(item, shortcode)
		}
	}
}
