/*
 * Holds the sticker screen's state: global stickers, stickers grouped by room pack, and an
 * edit-mode flag. The init block combines the DAO's sticker and pack flows, and each emission from
 * either rebuilds both sticker collections in the shared state flow. Delete and make-global
 * requests only write to the DAO on the IO dispatcher, so the screen sees their effect only when
 * the observed flows emit again. Collection runs in viewModelScope and stops when the view model
 * is cleared.
 */
package com.fenlavel.chat.booper.settings

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.database.persistent.stickers.StickerDao
import com.fenlavel.database.persistent.stickers.StickerPackInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class StickerScreenViewModel(
    private val repository: StickerDao
) : ViewModel() {
    data class ViewState(
        val globalStickers: ImmutableList<Uri> = persistentListOf(),
        val roomStickers: PersistentMap<StickerPackInfo, ImmutableList<Uri>> = persistentMapOf(),
        val edit: Boolean = false
    )

    private val mutableState = MutableStateFlow(ViewState())
    val uiState = mutableState.asStateFlow()

    init {
        /**
         * combine emits only after both flows have produced a value, so the state keeps its empty
         * lists until then.
         */
        combine(
            repository.observeAllStickers(),
            repository.observeStickerPacks()
        ) { stickers, stickerPacks ->
            // Stickers with an empty pack room id are global
            val global = stickers.filter { it.packRoomId == "" }
            val roomStickers = stickers.filter { it.packRoomId != "" }

            val globalUris = global.map { Uri.parse(it.attachmentUri) }.toPersistentList()
            // Each room's stickers are keyed by its pack info, and a room with no matching pack
            // gets a StickerPackInfo holding only its room id, so its stickers still appear.
            val roomStickersMap = roomStickers
                .groupBy { it.packRoomId }
                .mapKeys { (roomId, _) ->
                    stickerPacks.find { it.roomId == roomId } ?: StickerPackInfo(roomId = roomId)
                }
                .mapValues { (_, stickers) ->
                    stickers.map { Uri.parse(it.attachmentUri) }.toPersistentList()
                }.toPersistentMap()

            // update copies the current state, so the edit flag survives every data refresh.
            mutableState.update {
                it.copy(
                    globalStickers = globalUris,
                    roomStickers = roomStickersMap
                )
            }
        }.launchIn(viewModelScope)
    }

    /** Enters or leaves the edit mode, in which each sticker shows its delete button. */
    fun setEditMode(edit: Boolean) {
        mutableState.update { it.copy(edit = edit) }
    }

    fun deleteSticker(uri: Uri, roomId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.tag("sticker")
            Logger.log("deleteSticker roomId=$roomId uri=$uri")
            repository.deleteStickerFromRoom(roomId, uri.toString())
        }
    }

    fun makeGlobal(uri: Uri, roomId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.tag("sticker")
            Logger.log("makeGlobal roomId=$roomId uri=$uri")
            // The target room id is the one the init block treats as global, so the sticker then
            // shows under globalStickers.
            repository.moveSticker(roomId, "", uri.toString())
        }
    }
}
