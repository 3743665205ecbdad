/*
 * Backs a storage settings screen by keeping one State in a MutableStateFlow and exposing it
 * read-only as uiState. On creation it loads the cache cleanup setting and the local bridge media
 * deletion flag from the data store. updateStorageInfo scans stored attachments and fills in the
 * total size, per-category data points and per-room sizes. The clear methods delete files and then
 * re-run updateStorageInfo, while the setters persist a preference in a coroutine and update state
 * straight away. Nothing in init calls updateStorageInfo, so calculating stays true until a caller
 * runs it.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import avatar.colors.PaletteColors
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.core.work.CacheCleanupWork
import com.fenlavel.chat.booper.core.work.LocalStorageInfo
import com.fenlavel.chat.booper.settings.components.DataPoint
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.media.AttachmentRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import mediatype.MediaTypes
import kotlin.math.roundToInt

/**
 * context and messageDatabase are only passed to CacheCleanupWork.findStorageInfo, while
 * mediaStore supplies the attachment lists to delete and removes their files.
 */
class StorageScreenViewModel(
    val context: Context,
    val messageDatabase: AttachmentDownloadDao,
    val mediaStore: AttachmentRepository,
    private val dataStore: BooperDataStore,
) : ViewModel() {

    /**
     * Only updateStorageInfo sets calculating to false. cacheCleanupSetting holds the slider's raw
     * float, which may be unrounded after setCacheCleanupSetting.
     */
    data class State(
        val calculating: Boolean = true,
        val storageSize: Long = 0L,
        val dataPoints: ImmutableList<DataPoint> = persistentListOf(),
        val roomInfo: ImmutableList<RoomSizeInfo> = persistentListOf(),
        val cacheCleanupSetting: Float = 0f,
        val storageInfo: Set<LocalStorageInfo> = emptySet(),
        val allowLocalBridgeMediaDeletion: Boolean = false,
    )

    private val state = MutableStateFlow(State())
    val uiState = state.asStateFlow()

    init {
        // Loads the stored settings; the cleanup setting is clamped to the slider's 0..3 steps.
        viewModelScope.launch {
            // The setting is kept in the user preferences, where setMaxCache writes it (preferencesStore is the app data).
            val currentSetting = (dataStore.maxCacheFlow().first() ?: 0).coerceIn(0..3).toFloat()
            val allowLocalBridgeMediaDeletion =
                dataStore.prefFlow(AppPrefs.allowLocalBridgeMediaDeletion, PreferenceScope.GlobalScope)
                    .first()
            // Only these two fields are copied, so sizes from an updateStorageInfo that finished
            // first are kept.
            state.update {
                it.copy(
                    cacheCleanupSetting = currentSetting,
                    allowLocalBridgeMediaDeletion = allowLocalBridgeMediaDeletion
                )
            }
        }
    }

    fun clearRoom(roomId: String) {
        // Adding NonCancellable to the context detaches this coroutine from the view model scope's
        // cancellation, so deletion is not cut off when the screen's scope is cancelled.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            Logger.d("clearRoom called for roomId: $roomId")
            // Whatever list is returned for the room is passed unchanged to deleteAttachmentFiles.
            val attachmentsToDelete =
                mediaStore.isDownloaded(roomId)
            Logger.d("clearRoom found ${attachmentsToDelete.size} attachments to delete")
            mediaStore.deleteAttachmentFiles(attachmentsToDelete)
            // The refresh starts only after deletion returns, so the new sizes leave out the
            // removed files.
            updateStorageInfo();
        }
    }

    fun clearStorage() {
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            // The returned list is exactly what gets deleted below.
            val attachmentsToDelete = mediaStore.clearCache(true)
            Logger.d("clearStorage found ${attachmentsToDelete.size} attachments to delete")
            mediaStore.deleteAttachmentFiles(attachmentsToDelete)
            updateStorageInfo();
        }
    }

    /**
     * Room entries already in state keep their old canDeleteLocalMedia until the next
     * updateStorageInfo.
     */
    fun setAllowLocalBridgeMediaDeletion(enabled: Boolean) {
        viewModelScope.launch {
            Logger.d("Set allow local bridge media deletion to $enabled")
            dataStore.writePref(AppPrefs.allowLocalBridgeMediaDeletion, enabled, PreferenceScope.GlobalScope)
        }
        // State is set synchronously, before the launched write has run, so the toggle shows the
        // new value at once.
        state.update { it.copy(allowLocalBridgeMediaDeletion = enabled) }
    }

    /**
     * The stored value is rounded, for example 1.6 becomes 2 and 1.5 becomes 2, while state keeps
     * 1.6 until init reads back 2.0 on a later creation.
     */
    fun setCacheCleanupSetting(selection: Float) {
        viewModelScope.launch {
            val discreteSetting = (selection).roundToInt()
            Logger.d("Set cache cleanup to $discreteSetting [selection=$selection]")
            dataStore.setMaxCache(discreteSetting)
        }
        state.update { it.copy(cacheCleanupSetting = selection) }
    }

    fun updateStorageInfo() {
        viewModelScope.launch(CoroutineScopes.scope) {
            Logger.d("updateStorageInfo started")
            val storageItems = CacheCleanupWork.findStorageInfo(context, messageDatabase)
            Logger.d("updateStorageInfo found ${storageItems.size} storage items")

            // This total counts every item, including those left out of the room list below.
            val totalSize = storageItems.sumOf { it.size }

            // Keys may be null, and each predicate below receives them as they are.
            val storageByMimeType = storageItems.groupBy { it.mimeType }

            // After zero-size categories are filtered out, the rest are sorted largest first. For
            // example, Images 300 and Other 50 with no videos, audio or files give [Images,
            // Other].
            val groupedDataPoints = listOf(
                DataPoint(
                    debugTitle = "Images",
                    title = R.string.storage_usage_images,
                    value = SizeCalculator.sumSizeWhere(storageByMimeType, MediaTypes::isImage),
                    color = PaletteColors.palette[1]
                ),
                DataPoint(
                    debugTitle = "Videos",
                    title = R.string.storage_usage_videos,
                    value = SizeCalculator.sumSizeWhere(storageByMimeType, MediaTypes::isVideo),
                    color = PaletteColors.palette[5]
                ),
                DataPoint(
                    debugTitle = "Audio",
                    title = R.string.storage_usage_audio,
                    value = SizeCalculator.sumSizeWhere(storageByMimeType, MediaTypes::isAudio),
                    color = PaletteColors.palette[4]
                ),
                DataPoint(
                    debugTitle = "Files",
                    title = R.string.storage_usage_files,
                    value = SizeCalculator.sumSizeWhere(storageByMimeType) { MediaTypes.isDocument(it) },
                    color = PaletteColors.palette[0]
                ),
                DataPoint(
                    debugTitle = "Other",
                    title = R.string.storage_usage_other,
                    value = SizeCalculator.sumSizeWhere(storageByMimeType) {
                        // This is the complement of the four tests above, so any mime group that
                        // none of them accepts is counted here.
                        !(MediaTypes.isImage(it) ||
                            MediaTypes.isVideo(it) ||
                            MediaTypes.isAudio(it) ||
                            MediaTypes.isDocument(it))
                    },
                    color = PaletteColors.palette[3]
                )
            ).filter { it.value > 0 }.sortedByDescending { it.value }.toImmutableList()

            Logger.d("DataPoints: $groupedDataPoints")

            // Items with no room info or a blank room id are dropped here, so room sizes can sum
            // to less than storageSize.
            val roomSizes = storageItems
                .filter { it.roomInfo?.roomId?.isNotBlank() == true }
                .groupBy {
                    // The filter above ensures roomInfo is non-null here.
                    it.roomInfo!!.roomId
                }.mapNotNull { (roomId, roomStorageItems) ->
                    val roomInfo = roomStorageItems.first().roomInfo ?: return@mapNotNull null

                    RoomSizeInfo(
                        roomId = roomId,
                        title = roomInfo.title,
                        avatarUrl = roomInfo.avatarUrl,
                        size = roomStorageItems.sumOf { it.size },
                        isGroup = roomInfo.isGroup,
                        heroes = roomInfo.heroes,
                        canDeleteLocalMedia = uiState.value.allowLocalBridgeMediaDeletion
                    )
                }
                .sortedByDescending { it.size }
                .toPersistentList()

            // Each scan replaces the previous results wholesale and leaves both settings
            // untouched.
            state.update {
                it.copy(
                    calculating = false,
                    storageSize = totalSize,
                    dataPoints = groupedDataPoints,
                    roomInfo = roomSizes,
                    storageInfo = storageItems,
                )
            }
        }
    }

    /**
     * For example, {"image/png": sizes 10 and 20, "video/mp4": size 5} with an image predicate
     * yields 30. An empty map or no matching key yields 0.
     */
    object SizeCalculator {
        // Total size of all items whose mime type matches the predicate.
        fun sumSizeWhere(map: Map<out String?, List<LocalStorageInfo>>, predicate: (String?) -> Boolean) =
            map.filterKeys { predicate(it) }
                .mapValues { it.value.sumOf { item -> item.size } }
                .values
                .sum()
    }
}
