/*
 * Holds the emoji picker's state as StateFlows built from the recent-emoji provider, the emoji
 * manager and a local search query. updateSearch feeds searchQuery, which is combined with the
 * manager's categories to give searchResults. updateSkinTone writes to the manager, whose skin
 * tone flows back through skinTone and re-tints defaultEmojis.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.emojipicker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.emoji.MatrixRecentEmojiProvider
import com.fenlavel.emoji.BeeperEmojiManager
import com.fenlavel.emoji.EmojiSkinTone
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class EmojiSearchViewModel(
    recentKeystrokeEmojiProvider: MatrixRecentEmojiProvider,
    private val emojiManager: BeeperEmojiManager,
) : ViewModel() {
    private val searchQuery = MutableStateFlow("")

    val searchQueryState =
        searchQuery.asStateFlow()

    val recentEmojis =
        recentKeystrokeEmojiProvider.recentEmojisFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            emptyList(),
        )

    val skinTone =
        emojiManager.skinToneFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            EmojiSkinTone.NONE,
        )

    /**
     * collectLatest drops any unfinished mapping when the tone changes again. Until a value
     * arrives, subscribers see the untinted quickReactionEmojis.
     */
    val defaultEmojis =
        channelFlow {
            skinTone.collectLatest { tone ->
                // Get the default [quickReactionEmojis] and apply the skin tone to them.
                trySend(
                    quickReactionEmojis.mapNotNull { emojiManager.findEmoji(it) }.also {
                        // Throws IllegalArgumentException inside the flow if findEmoji returns
                        // null for any default, for example 5 matches out of 6.
                        require(it.size == quickReactionEmojis.size) {
                            "Not all default emojis could be found in the emoji map"
                        }
                    }.let { BeeperEmojiManager.applied(it, tone) }.map { it.unicode }
                )
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            quickReactionEmojis,
        )

    /**
     * This flow is shared Eagerly, so results are computed without a collector, while the other
     * flows here stop when none remain.
     */
    val searchResults =
        emojiManager.categorizedEmojis
            .combine(searchQuery) { emojis, query ->
                if (query.isNotBlank()) {
                    // Searches every category flattened together, then returns a single untitled
                    // group, for example "" to the matches for "cat".
                    val items =
                        BeeperEmojiManager.searchEmojis(query, emojis.flatMap { it.second }, false)
                    listOf(
                        "" to items,
                    ).toImmutableList()
                } else {
                    // A blank query, including whitespace such as "  ", gives back the full
                    // categorized list.
                    emojis.toImmutableList()
                }
            }.stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList(),
            )

    /**
     * The emit takes effect only in viewModelScope. Emitting a value equal to the current query
     * does not notify collectors.
     */
    fun updateSearch(search: String) {
        viewModelScope.launch {
            searchQuery.emit(search)
        }
    }

    fun updateSkinTone(selection: EmojiSkinTone) {
        viewModelScope.launch {
            emojiManager.setSkinTone(selection)
        }
    }

    companion object {
        /**
         * The order and count of this list set the order and count of defaultEmojis, since each
         * entry must be found.
         */
        private val quickReactionEmojis =
            listOf("👍", "❤️", "😂", "😮", "😢", "🙏")
    }
}
